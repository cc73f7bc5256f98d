package su.ixneren.donate.common.data.map.variables;

public final class TimerUtils {
    private TimerUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * Hours, minutes and seconds joined by ":", counts below 10 with a leading zero, e.g. 65 gives
     * "00:01:05". Hours are not capped. A null argument throws on unboxing.
     */
    public static String format(Long seconds) {
        final String[] hourWords = {":", ":", ":"};
        final String[] minuteWords = {":", ":", ":"};
        final String[] secondWords = {":", ":", ":"};
        final StringBuilder sb = new StringBuilder();
        final int[] unitSeconds = {3600, 60, 1};
        final String[][] words = {hourWords, minuteWords, secondWords};
        for (int i = 0; i < unitSeconds.length; i++) {
            long count = seconds / unitSeconds[i];
            seconds %= unitSeconds[i];
            if (i > 0) {
                sb.append(words[i][count > 4 ? 2 : count > 1 ? 1 : 0]);
            }
            sb.append(count > 9 ? count : "0" + count);
        }
        return sb.toString();
    }
}
