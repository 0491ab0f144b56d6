/*
 * Each tick passes the remaining milliseconds and the text view to draw them in.
 */
package unnamed;

import android.widget.TextView;

/**
 * Shows the sleep timer's countdown: each tick, and the end.
 */
public interface CountdownCallback {
    void updateCountdown(long millisUntilFinished, TextView view);

    void resetCountdown(TextView view);
}
