// Stand-in for Minecraft 1.7.10's ChatComponentText (host program, not rebuilt): a plain chat text.
package net.minecraft.util;

public class ChatComponentText implements IChatComponent {

    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    @Override
    public String getUnformattedText() {
        return text;
    }
}
