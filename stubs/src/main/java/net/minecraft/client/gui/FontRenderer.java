// Stand-in for Minecraft 1.7.10's FontRenderer (host program, not rebuilt): nothing is rendered; each string drawn
// is kept with its position, so a frame of a screen can be read as text. Every glyph is 6 px wide.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.EnumChatFormatting;

public class FontRenderer {

    /** One string drawn: its text (with § codes) and position. */
    public record DrawnString(String text, int x, int y) {
    }

    public int FONT_HEIGHT = 9;
    /** Strings drawn since the launcher last cleared it (it clears it before each frame), in draw order. */
    public final List<DrawnString> drawnStrings = new ArrayList<>();

    public int drawString(String text, int x, int y, int color) {
        drawnStrings.add(new DrawnString(text, x, y));
        return x + getStringWidth(text);
    }

    public int drawStringWithShadow(String text, int x, int y, int color) {
        return drawString(text, x, y, color);
    }

    public int getStringWidth(String text) {
        return text == null ? 0 : EnumChatFormatting.getTextWithoutFormattingCodes(text).length() * 6;
    }
}
