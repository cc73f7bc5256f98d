// Stand-in for Minecraft 1.7.10's EnumChatFormatting (host program, not rebuilt): "§x" colour codes.
package net.minecraft.util;

import java.util.regex.Pattern;

public enum EnumChatFormatting {
    /**
     * Vanilla defines every colour and style code; only these six exist here.
     */
    DARK_GRAY('8'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e');

    private static final Pattern FORMATTING_CODE = Pattern.compile("(?i)§[0-9A-FK-OR]");

    private final String code;

    EnumChatFormatting(char code) {
        this.code = "§" + code;
    }

    public static String getTextWithoutFormattingCodes(String text) {
        return text == null ? null : FORMATTING_CODE.matcher(text).replaceAll("");
    }

    @Override
    public String toString() {
        return code;
    }
}
