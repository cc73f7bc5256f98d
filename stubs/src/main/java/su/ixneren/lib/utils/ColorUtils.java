// Replacement for the author's metalib library, written from the mod's calls: colour helpers.
package su.ixneren.lib.utils;

import java.awt.Color;

public final class ColorUtils {

    /** The sixteen chat colours, indexed by their code digit 0-f. */
    private static final int[] CHAT_COLORS = {
        0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
        0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF
    };
    private static final String CODES = "0123456789abcdef";

    private ColorUtils() {
    }

    /** "#RRGGBB" (or any form Color.decode reads), or a chat colour prefix such as "§a". */
    public static Color decode(String text) {
        if (text.startsWith("§") && text.length() >= 2) {
            return new Color(CHAT_COLORS[CODES.indexOf(Character.toLowerCase(text.charAt(1)))]);
        }
        return Color.decode(text);
    }

    /** The rgb colour with the given alpha (0-255) in the top byte. */
    public static int setOpacity(int rgb, int alpha) {
        return (alpha & 0xFF) << 24 | rgb & 0xFFFFFF;
    }

    public static Color getWithRGB(int rgb) {
        return new Color(rgb);
    }

    /**
     * A text prefix for the colour. The host's font knows only the sixteen chat colours, so this is the "§x" code of
     * the nearest one.
     */
    public static String colorToHex(Color color) {
        int best = 0;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; i < CHAT_COLORS.length; i++) {
            Color chat = new Color(CHAT_COLORS[i]);
            long red = chat.getRed() - color.getRed();
            long green = chat.getGreen() - color.getGreen();
            long blue = chat.getBlue() - color.getBlue();
            long distance = red * red + green * green + blue * blue;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return "§" + CODES.charAt(best);
    }
}
