// Stand-in for Minecraft 1.7.10's TextureManager (host program, not rebuilt): nothing is rendered.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {

    public void bindTexture(ResourceLocation location) {
    }
}
