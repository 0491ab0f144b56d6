/*
 * Turns a count of seconds into a clock-style string with a static helper. Its instances format
 * the current moment with the pattern they were given, or with a fixed weekday and date pattern.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time in seconds as "mm:ss", or "h:mm:ss" from an hour on; and, made with a clock
 * pattern ("HH:mm", "h:mmaa"), the time and the date of now.
 */
public class TimeFormatter {
    private final String timePattern;

    public TimeFormatter(String timePattern) {
        this.timePattern = timePattern;
    }

    /**
     * A new SimpleDateFormat is built on every call, so no formatter instance is shared between
     * threads, and each call reads the clock afresh.
     */
    public CharSequence formatTime() {
        return new SimpleDateFormat(timePattern, Locale.getDefault()).format(new Date());
    }

    public CharSequence formatDate() {
        return new SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(new Date());
    }

    public static String format(long seconds) {
        // Worked example: 3725 gives hours 1, minutes (3725 % 3600) / 60 = 2 and seconds 5, so the
        // result is "1:02:05"; 215 gives hours 0, so the result is "03:35".
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device locale is.
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds % 60);
    }
}
