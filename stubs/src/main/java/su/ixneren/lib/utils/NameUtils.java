// Replacement for the author's metalib library, written from the mod's calls: Russian plural forms.
package su.ixneren.lib.utils;

public final class NameUtils {

    private NameUtils() {
    }

    /**
     * Picks the word form for a count by its last two digits: 1, 21, 101 take {@code one}; 2-4, 22-24 take
     * {@code few}; 0, 5-20, 25-30 take {@code many}.
     */
    public static String getCorrectName(int count, String one, String few, String many) {
        int lastTwo = Math.abs(count) % 100;
        int last = lastTwo % 10;
        if (lastTwo >= 11 && lastTwo <= 14) {
            return many;
        }
        if (last == 1) {
            return one;
        }
        if (last >= 2 && last <= 4) {
            return few;
        }
        return many;
    }
}
