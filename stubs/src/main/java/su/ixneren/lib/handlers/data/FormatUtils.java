// Replacement for the author's metalib library, written from the mod's calls: number formatting.
package su.ixneren.lib.handlers.data;

import java.util.Locale;

public final class FormatUtils {

    private FormatUtils() {
    }

    /** Groups thousands with spaces: 1234567 gives "1 234 567". */
    public static String beautifyValue(int value) {
        return String.format(Locale.ROOT, "%,d", value).replace(',', ' ');
    }
}
