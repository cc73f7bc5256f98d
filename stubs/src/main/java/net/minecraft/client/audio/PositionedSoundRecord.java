// Stand-in for Minecraft 1.7.10's PositionedSoundRecord (host program, not rebuilt): a sound to play.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

public class PositionedSoundRecord implements ISound {

    private final ResourceLocation location;

    private PositionedSoundRecord(ResourceLocation location) {
        this.location = location;
    }

    /** A non-positional (GUI) sound; the pitch does not matter here. */
    public static PositionedSoundRecord func_147674_a(ResourceLocation location, float pitch) {
        return new PositionedSoundRecord(location);
    }

    @Override
    public ResourceLocation getPositionedSoundLocation() {
        return location;
    }
}
