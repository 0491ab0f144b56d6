/*
 * Counts shorten to one decimal with a K or M suffix, dropping a zero decimal as in 2M, and
 * durations in milliseconds print as m:ss or h:mm:ss.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberFormatterTest {

    @Test
    public void shortensCountsAndFormatsDurations() {
        assertEquals("950", NumberFormatter.formatCount(950));
        assertEquals("1.2K", NumberFormatter.formatCount(1234));
        assertEquals("2M", NumberFormatter.formatCount(2000000));
        assertEquals("0:05", NumberFormatter.formatDuration(5000).toString());
        assertEquals("1:02:03", NumberFormatter.formatDuration(3723000).toString());
    }
}
