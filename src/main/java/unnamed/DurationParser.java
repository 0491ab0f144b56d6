package unnamed;

/**
 * Writes a length in milliseconds as an ISO 8601 duration; see DurationUtils.
 */
public class DurationParser {

    public static String format(long millis) {
        return DurationUtils.format(millis);
    }
}
