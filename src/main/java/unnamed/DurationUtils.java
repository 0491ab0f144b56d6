/*
 * Converts between ISO 8601 duration strings and milliseconds with one regex and fixed unit sizes.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the ISO 8601 durations of the video resources ("PT1H2M3S").
 */
public class DurationUtils {
    /**
     * Groups 1 to 4 hold days, hours, minutes and seconds; fractions, years, months and weeks make
     * the match fail.
     */
    private static final Pattern ISO = Pattern.compile("P(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?)?");

    /** Milliseconds of an ISO 8601 duration; 0 when the text is not one. */
    public static long parseDuration(String iso8601) {
        Matcher m = ISO.matcher(iso8601);
        if (!m.matches()) {
            return 0;
        }
        long seconds = 0;
        // The seconds in each unit, in group order, so a day counts as 86400.
        long[] units = {86400, 3600, 60, 1};
        for (int i = 0; i < units.length; i++) {
            if (m.group(i + 1) != null) {
                // PT1H2M3S adds 3600, 120 and 3, which gives 3723 seconds and a result of 3723000.
                seconds += Long.parseLong(m.group(i + 1)) * units[i];
            }
        }
        return seconds * 1000;
    }

    /** Milliseconds as an ISO 8601 duration: 3723000 gives "PT1H2M3S". */
    public static String format(long millis) {
        // Sub-second milliseconds are dropped, and days are written as hours.
        long seconds = millis / 1000;
        StringBuilder text = new StringBuilder("PT");
        if (seconds >= 3600) {
            text.append(seconds / 3600).append('H');
        }
        if (seconds % 3600 >= 60) {
            // Minutes appear only when they are not zero, so 3603000 gives PT1H3S. Seconds always
            // appear, so 0 gives PT0S.
            text.append(seconds / 60 % 60).append('M');
        }
        return text.append(seconds % 60).append('S').toString();
    }
}
