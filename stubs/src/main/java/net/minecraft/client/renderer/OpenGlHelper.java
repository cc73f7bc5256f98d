// Stand-in for Minecraft 1.7.10's OpenGlHelper (host program, not rebuilt): GL calls do nothing.
package net.minecraft.client.renderer;

public class OpenGlHelper {

    public static void glBlendFunc(int sourceRgb, int destinationRgb, int sourceAlpha, int destinationAlpha) {
    }
}
