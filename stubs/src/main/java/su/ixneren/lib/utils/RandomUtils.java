// Replacement for the author's metalib library, written from the mod's calls: weighted pick by prefix sums.
package su.ixneren.lib.utils;

public final class RandomUtils {

    private RandomUtils() {
    }

    /** Index of the first prefix sum that is >= value (binary search); prefixSums.length when there is none. */
    public static int lowerBound(int[] prefixSums, int value) {
        int low = 0;
        int high = prefixSums.length;
        while (low < high) {
            int middle = (low + high) >>> 1;
            if (prefixSums[middle] < value) {
                low = middle + 1;
            } else {
                high = middle;
            }
        }
        return low;
    }
}
