package unnamed;

import java.util.Locale;

/**
 * Formats a time in seconds as "mm:ss", or "h:mm:ss" from an hour on.
 */
public class TimeFormatter {

    public static String format(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds % 60);
    }
}
