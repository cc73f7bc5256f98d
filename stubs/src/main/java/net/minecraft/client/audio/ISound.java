// Stand-in for Minecraft 1.7.10's ISound (host program, not rebuilt): a sound to play.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

public interface ISound {

    ResourceLocation getPositionedSoundLocation();
}
