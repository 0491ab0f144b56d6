/*
 * Compact text for counts and clock-style text for durations, always formatted with US number
 * rules.
 */
package unnamed;

import java.util.Locale;

/**
 * Short texts for view counts and durations.
 */
public class NumberFormatter {

    /** 950 stays "950", 1234 gives "1.2K", 2500000 gives "2.5M", 3000000000 gives "3B". */
    public static String formatCount(long count) {
        String[] units = {"", "K", "M", "B"};
        double value = count;
        int unit = 0;
        // Divides by 1000 per unit and stops at B, so 5000000000000 gives 5000B.
        while (value >= 1000 && unit < units.length - 1) {
            value /= 1000;
            unit++;
        }
        // Below 1000 the exact integer is kept. Above it, the value is rounded to one decimal and
        // a trailing .0 is dropped, so 1999 gives 2.0, then 2K.
        String text = unit == 0 ? String.valueOf(count) : String.format(Locale.US, "%.1f", value);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + units[unit];
    }

    /** Milliseconds as "m:ss", or "h:mm:ss" from an hour on. */
    public static CharSequence formatDuration(long millis) {
        // Partial seconds are truncated. For example, 3725999 ms is 3725 s, which is 1 h, 2 min
        // and 5 s, giving 1:02:05.
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
