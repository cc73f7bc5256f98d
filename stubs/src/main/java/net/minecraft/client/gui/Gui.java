// Stand-in for Minecraft 1.7.10's Gui (host program, not rebuilt): drawing helpers that draw nothing.
package net.minecraft.client.gui;

public class Gui {

    protected float zLevel;

    protected void drawGradientRect(int left, int top, int right, int bottom, int startColor, int endColor) {
    }
}
