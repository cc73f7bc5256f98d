// Replacement for the author's metalib library, written from the mod's calls: sized text. All text goes through the
// host's font (Minecraft.getMinecraft().fontRenderer.drawString), which records what a frame drew; a size is the text
// height in screen pixels, so widths are the host font's widths times size / FONT_HEIGHT. Shadows are not drawn (the
// host has no picture), so each call records its text once.
package su.ixneren.lib.api.fonts;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;

public final class CustomFontRenderer {

    private static final float LINE_SPACING = 1.25f;

    private CustomFontRenderer() {
    }

    private static FontRenderer font() {
        return Minecraft.getMinecraft().fontRenderer;
    }

    public static float getStringWidth(FontTypes type, String text, float size) {
        return font().getStringWidth(text) * size / font().FONT_HEIGHT;
    }

    public static float getStringHeight(FontTypes type, String text, float size) {
        return size;
    }

    public static void drawString(FontTypes type, String text, float x, float y, float size) {
        drawString(type, text, x, y, size, 0xFFFFFF, PlaceType.DEFAULT);
    }

    public static void drawString(FontTypes type, String text, float x, float y, float size, int color, PlaceType place) {
        float width = getStringWidth(type, text, size);
        float left = place == PlaceType.CENTERED ? x - width / 2 : place == PlaceType.LEFT ? x - width : x;
        font().drawString(text, (int) left, (int) y, color);
    }

    /** The two flags (shadow pass, ignore colour codes) change nothing without a picture. */
    public static void drawString(FontTypes type, String text, float x, float y, float size, int color, PlaceType place,
                                  boolean shadow, boolean plain) {
        drawString(type, text, x, y, size, color, place);
    }

    public static void drawShadowText(FontTypes type, String text, float x, float y, float size, int color,
                                      int shadowColor, float shadowX, float shadowY, PlaceType place) {
        drawString(type, text, x, y, size, color, place);
    }

    /** Shadow in black at the given offset. */
    public static void drawShadowText(FontTypes type, String text, float x, float y, float size, int color,
                                      float shadowX, float shadowY, PlaceType place) {
        drawString(type, text, x, y, size, color, place);
    }

    public static void drawStringWithShadow(FontTypes type, String text, float x, float y, float size, int color,
                                            PlaceType place) {
        drawString(type, text, x, y, size, color, place);
    }

    /** Wraps the text at word breaks into lines no wider than maxWidth, each centred on x. */
    public static void drawStringWithMaxWidthCentered(String text, float x, float y, FontTypes type, int color,
                                                      boolean shadow, boolean plain, float maxWidth, float size) {
        List<String> lines = new ArrayList<>();
        String line = "";
        for (String word : text.split(" ")) {
            String candidate = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && getStringWidth(type, candidate, size) > maxWidth) {
                lines.add(line);
                line = word;
            } else {
                line = candidate;
            }
        }
        lines.add(line);
        for (String part : lines) {
            drawString(type, part, x, y, size, color, PlaceType.CENTERED);
            y += size * LINE_SPACING;
        }
    }
}
