// Stand-in for Minecraft 1.7.10's IChatComponent (host program, not rebuilt): only the members this mod calls.
package net.minecraft.util;

public interface IChatComponent {

    String getUnformattedText();
}
