// Replacement for the author's metalib library, written from the mod's calls: a tooltip box of text lines, kept
// inside the screen.
package su.ixneren.lib.api.gui.components;

import java.util.List;

import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.utils.ScaleManager;

public final class Tooltip {

    private Tooltip() {
    }

    public static void draw(GuiScreenMeta gui, float x, float y, float z, List<String> lines) {
        float size = ScaleManager.get(22);
        float padding = ScaleManager.get(10);
        float lineHeight = size * 1.25f;
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, CustomFontRenderer.getStringWidth(FontTypes.minecraftRus, line, size));
        }
        float boxWidth = width + padding * 2;
        float boxHeight = lineHeight * lines.size() + padding * 2;
        if (x + boxWidth > gui.width) {
            x = gui.width - boxWidth;
        }
        if (y + boxHeight > gui.height) {
            y = gui.height - boxHeight;
        }
        for (int i = 0; i < lines.size(); i++) {
            CustomFontRenderer.drawString(FontTypes.minecraftRus, lines.get(i), x + padding,
                y + padding + lineHeight * i, size, 0xFFFFFF, PlaceType.DEFAULT);
        }
    }
}
