// Replacement for the author's metalib library, written from the mod's calls: text helpers.
package su.ixneren.lib.api.text;

public final class TextUtils {

    private TextUtils() {
    }

    /** The text with its first letter in upper case. */
    public static String capitalize(String text) {
        if (text.isEmpty()) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
