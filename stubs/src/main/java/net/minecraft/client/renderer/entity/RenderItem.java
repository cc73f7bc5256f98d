// Stand-in for Minecraft 1.7.10's RenderItem (host program, not rebuilt): nothing is rendered.
package net.minecraft.client.renderer.entity;

public class RenderItem {

    public float zLevel;
}
