// Replacement for the author's metalib library, written from the mod's calls: colour-code stripping.
package su.ixneren.lib.utils;

import java.util.regex.Pattern;

public final class RegexUtils {

    private static final Pattern COLOR_CODES = Pattern.compile("(?i)§[0-9a-fk-or]");

    private RegexUtils() {
    }

    public static String stripColors(String text) {
        return COLOR_CODES.matcher(text).replaceAll("");
    }
}
