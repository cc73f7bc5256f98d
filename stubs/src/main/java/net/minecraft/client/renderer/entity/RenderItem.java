// Stand-in for Minecraft 1.7.10's RenderItem (host program, not rebuilt): nothing is rendered; the last stack
// asked for is kept.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.ItemStack;

public class RenderItem {

    public static ItemStack lastDrawn;

    public float zLevel;

    public void renderItemAndEffectIntoGUI(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y) {
        lastDrawn = stack;
    }
}
