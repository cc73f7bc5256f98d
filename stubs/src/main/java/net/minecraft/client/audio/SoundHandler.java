// Stand-in for Minecraft 1.7.10's SoundHandler (host program, not rebuilt): nothing is heard; the last sound is kept.
package net.minecraft.client.audio;

public class SoundHandler {

    /** The last sound played, or null. */
    public ISound lastSound;

    public void playSound(ISound sound) {
        lastSound = sound;
    }
}
