// Replacement for the author's metalib library, written from the mod's calls: buttons. Each returns whether the
// mouse is over it on its layer; the due button also writes its label and price.
package su.ixneren.lib.api.gui.utils;

import java.awt.Color;

import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.handlers.currency.Currency;
import su.ixneren.lib.handlers.data.FormatUtils;

public final class ButtonRenderUtils {

    private ButtonRenderUtils() {
    }

    public static boolean drawGradientButton(GuiScreenMeta gui, float x, float y, float width, float height, int layer,
                                             Color top, Color bottom) {
        return gui.isHover(x, y, width, height, layer);
    }

    public static boolean drawButton(GuiScreenMeta gui, float x, float y, float width, float height, int layer,
                                     Color background) {
        return gui.isHover(x, y, width, height, layer);
    }

    /** Writes "label price" centred on the button, the price in the chat colour colorCode. */
    public static boolean drawDueButton(GuiScreenMeta gui, float x, float y, float width, float height, int layer,
                                        float textSize, float iconSize, Currency currency, int price, String label,
                                        Color top, Color bottom, float stroke, String colorCode) {
        String text = label + " §" + colorCode + FormatUtils.beautifyValue(price);
        CustomFontRenderer.drawString(FontTypes.minecraftFive, text, x + width / 2, y + (height - textSize) / 2,
            textSize, 0xFFFFFF, PlaceType.CENTERED);
        return gui.isHover(x, y, width, height, layer);
    }
}
