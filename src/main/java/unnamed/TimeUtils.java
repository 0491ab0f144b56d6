package unnamed;

/**
 * The times of the playback controls: seconds as "mm:ss" (TimeFormatter), and a length in
 * milliseconds as the ISO 8601 duration songs keep (DurationUtils).
 */
public class TimeUtils {

    public static String format(long seconds) {
        return TimeFormatter.format(seconds);
    }

    public static String toDuration(long millis) {
        return DurationUtils.format(millis);
    }
}
