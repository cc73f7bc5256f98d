// Replacement for the author's metalib library, written from the mod's calls: colour-code stripping.
package su.ixneren.lib.utils;

import net.minecraft.util.EnumChatFormatting;

public final class RegexUtils {

    private RegexUtils() {
    }

    public static String stripColors(String text) {
        return EnumChatFormatting.getTextWithoutFormattingCodes(text);
    }
}
