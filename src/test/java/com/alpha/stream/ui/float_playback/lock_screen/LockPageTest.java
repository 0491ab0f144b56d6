/*
 * A test that drives the floating window's lock page from one song to the end of a swipe. It opens
 * a window through FloatWindowTest.open, opens the detail page, switches to the lock page by
 * intent and connects its presenter to a TestSession. It then checks the title, a next command and
 * the wake lock while playing. It checks dimming when idle, and that Back restores brightness and
 * releases the wake lock. Last, a swipe up hides the page and returns to float state.
 */
package com.alpha.stream.ui.float_playback.lock_screen;

import static com.alpha.stream.TestHost.await;
import static com.alpha.stream.TestHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.alpha.stream.TestHost;
import com.alpha.stream.TestSession;
import com.alpha.stream.ui.float_playback.FloatView;
import com.alpha.stream.ui.float_playback.FloatWindowTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.FloatControl;
import unnamed.PhoneStateUtils;
import unnamed.ResumeTracker;

@RunWith(RobolectricTestRunner.class)
public class LockPageTest {

    /**
     * Unlike FloatWindowTest.touch, the coordinates go in as they are, in the page's own
     * coordinates, and the looper advances 16 ms after each event so the events are spaced in
     * time.
     */
    static void touch(View view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    }

    /** The lock page shows the song and its controls, and slides away up to the floating window. */
    @Test
    public void showsTheSongAndSlidesAway() throws Exception {
        TestSession session = new TestSession();
        FloatView window = FloatWindowTest.open(session).floatView;
        ResumeTracker.track(Robolectric.buildActivity(TestHost.class).setup().get());
        window.panelView.performClick();
        window.detailView.handleIntent(new Intent("goto_lockscreen"), null, null);
        LockScreenView lock = window.lockScreenView;
        await(() -> lock.playbackPresenter.isConnected());
        session.control(lock.playbackPresenter.getController());
        session.publish(TestSession.song("l", "Song L", "Artist"));
        assertEquals("Song L", lock.title.getText().toString());
        click(lock.playbackController.next);
        assertEquals("[next]", session.commands.toString());
        session.publishState(PlaybackStateCompat.STATE_PLAYING);
        // The wake lock is taken once PLAYING is published.
        assertTrue(lock.wakeLock.isHeld());

        // Left untouched, it dims; Back leaves it and gives the window the user's brightness.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(FloatControl.DIMMED_BRIGHTNESS, window.getScreenBrightness(), 0);
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, window.getScreenBrightness(), 0);
        // The page left keeps the screen on no longer; shown again while playing, it does.
        assertFalse(lock.wakeLock.isHeld());
        window.panelView.performClick();
        window.detailView.handleIntent(new Intent("goto_lockscreen"), null, null);
        // The wake lock is taken again asynchronously after the lock page is shown again.
        await(() -> lock.wakeLock.isHeld());

        // Layout gives the page a real height to swipe over.
        TestHost.layout(lock);
        int bottom = lock.getHeight();
        // On a page 900 px tall the finger goes down at 890, moves to 840, then up to 300 and
        // lifts there: an upward swipe over two thirds of the page.
        touch(lock, MotionEvent.ACTION_DOWN, 100, bottom - 10);
        touch(lock, MotionEvent.ACTION_MOVE, 100, bottom - 60);
        touch(lock, MotionEvent.ACTION_MOVE, 100, bottom / 3);
        touch(lock, MotionEvent.ACTION_UP, 100, bottom / 3);
        // computeScroll is called by hand each frame, as a draw pass would, for at most 100 frames
        // of 16 ms, until the page is no longer visible.
        for (int i = 0; i < 100 && lock.getVisibility() == View.VISIBLE; i++) {
            lock.computeScroll();
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertEquals(View.GONE, lock.getVisibility());
        assertTrue(PhoneStateUtils.isFloatState());
    }
}
