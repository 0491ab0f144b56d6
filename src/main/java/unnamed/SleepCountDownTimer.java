/*
 * Drives a sleep countdown through CountDownTimer and passes each tick, and the finish, to a
 * CountdownCallback together with the TextView currently showing it. The last remaining time is
 * kept so that a newly attached view is filled at once instead of waiting for the next tick.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The sleep timer's on-screen countdown: each tick goes to the callback with the view it shows
 * in; refreshDisplay moves it to a new view.
 */
public class SleepCountDownTimer extends CountDownTimer {
    private final CountdownCallback callback;
    private TextView display;
    /**
     * Starts at the full duration, so refreshDisplay called before the first tick still shows a
     * time.
     */
    private long millisLeft;

    public SleepCountDownTimer(long millisInFuture, long countDownInterval, CountdownCallback callback, TextView display) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
        this.display = display;
        this.millisLeft = millisInFuture;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        millisLeft = millisUntilFinished;
        callback.updateCountdown(millisUntilFinished, display);
    }

    @Override
    public void onFinish() {
        callback.resetCountdown(display);
    }

    /** Shows the time left in this view from now on. */
    public void refreshDisplay(TextView view) {
        display = view;
        callback.updateCountdown(millisLeft, view);
    }
}
