/*
 * Tests for FloatPlaybackWindow and its FloatView. open resets process-wide flags, then builds,
 * shows and updates a window on a TestSession's token and host; DetailPageTest and LockPageTest
 * reuse it. touch and drag send motion events at screen coordinates, turned into view coordinates
 * through the window's layout params. The tests follow the session host's player view into and out
 * of the window's containers. They also check edge snapping with its stored X, the switches to the
 * detail, lock and full-screen layouts by intent and Back key, and skin recolouring.
 */
package com.alpha.stream.ui.float_playback;

import static com.alpha.stream.TestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.alpha.stream.App;
import com.alpha.stream.TestHost;
import com.alpha.stream.TestSession;
import com.red.stream.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


import unnamed.BaseFloatWindow;
import unnamed.PhoneStateUtils;
import unnamed.PreferenceStore;
import unnamed.ResumeTracker;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    /**
     * The window as the playback service opens it, connected to its session, with no page over
     * the app, not full screen and no window of an earlier test listening (process-wide state).
     */
    public static FloatPlaybackWindow open(TestSession session) throws Exception {
        PhoneStateUtils.setState(PhoneStateUtils.STATE_DEFAULT);
        App.isFullscreen = false;
        TestHost.resetBroadcasts();
        // The application context is wrapped in AppTheme_NoActionBar so the window's views resolve
        // themed attributes without an activity.
        FloatPlaybackWindow window = new FloatPlaybackWindow(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme_NoActionBar), session.token(), session.host);
        window.show();
        window.update();
        // Runs what show and update posted, so callers read settled layout params.
        ShadowLooper.idleMainLooper();
        return window;
    }

    /** A touch at (x, y) on the screen; the window sits where its params say. */
    static void touch(View view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        WindowManager.LayoutParams window = (WindowManager.LayoutParams) view.getLayoutParams();
        // The window's origin is subtracted to turn the screen point into view coordinates: with
        // the window at x 50, a touch at 70 arrives at 20.
        event.offsetLocation(-window.x, -window.y);
        view.dispatchTouchEvent(event);
    }

    /** Drags the window from (x, y) on the screen to (toX, toY) and lets it go. */
    public static void drag(FloatView view, int x, int y, int toX, int toY) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // The finger first moves 30 px down from the press, then lands on the target twice, so the
        // view gets a run of moves rather than a jump from down to up.
        touch(view, MotionEvent.ACTION_MOVE, x, y + 30);
        for (int i = 0; i < 2; i++) {
            touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        }
        touch(view, MotionEvent.ACTION_UP, toX, toY);
        // Advances 300 ms so that work posted on release runs before callers check params and
        // preferences.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Shows the player, is dragged and snaps to the left edge, takes the detail, lock and
     * full-screen layouts, closes playback when dropped on the close target, and is dismissed.
     */
    @Test
    public void showsThePlayerAndTakesItsLayouts() throws Exception {
        TestSession session = new TestSession();
        FloatPlaybackWindow window = open(session);
        FloatView view = window.floatView;
        assertTrue(window.isShowing());
        assertSame(window.playerContainer, session.host.player.getParent());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();

        // Dropped at x 30, the window snaps to x 0, and 0 is stored as LAST_WINDOW_X.
        drag(view, params.x + 20, params.y + 20, 30, params.y + 60);
        assertEquals(0, params.x);
        assertEquals(0, PreferenceStore.getInt("LAST_WINDOW_X", -1));

        TestHost home = Robolectric.buildActivity(TestHost.class).setup().get();
        // With a tracked activity, the panel tap opens the detail page inside the window instead
        // of starting an activity.
        ResumeTracker.track(home);
        view.panelView.performClick();
        assertEquals(View.VISIBLE, view.detailView.getVisibility());
        assertTrue(PhoneStateUtils.isDragBlocked());
        ShadowLooper.idleMainLooper();
        view.detailView.handleIntent(new Intent("goto_lockscreen"), null, null);
        assertEquals(View.VISIBLE, view.lockScreenView.getVisibility());
        // The lock page's player slot is as wide as the detail page's, but taller: the player fits.
        ShadowLooper.idleMainLooper();
        // The player's height must match the lock page's player slot after layout.
        assertEquals(view.lockScreenView.playerContainer.getHeight(), session.host.player.getHeight());
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, view.lockScreenView.getVisibility());
        // Back from the lock page leaves the phone in float state.
        assertTrue(PhoneStateUtils.isFloatState());

        view.detailView.handleIntent(new Intent("action_full_screen"), null, null);
        assertTrue(App.isFullscreen);
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(App.isFullscreen);

        params = (WindowManager.LayoutParams) view.getLayoutParams();
        // Dragging down to y 2000, past the bottom of the screen, drops the window on the close
        // target. The ACTION_CLOSE intent is sent asynchronously, so the test waits for it.
        drag(view, params.x + 20, params.y + 20, params.x + 20, 2000);
        await(() -> TestSession.sentToService().stream().anyMatch(i -> "ACTION_CLOSE".equals(i.getAction())));

        List<BaseFloatWindow> closed = new ArrayList<>();
        window.setOnClosedListener(closed::add);
        window.dismiss();
        ShadowLooper.idleMainLooper();
        // dismiss calls the closed listener exactly once with the window, and the player is
        // detached from every container.
        assertEquals(Collections.singletonList(window), closed);
        assertNull(session.host.player.getParent());
    }

    /** A window let go past the middle of the screen snaps to the right edge, where it is kept. */
    @Test
    public void snapsToTheNearerEdge() throws Exception {
        FloatView view = open(new TestSession()).floatView;
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        drag(view, params.x + 20, params.y + 20, 120, 100);
        // The right edge is the screen width less the window's width.
        int right = view.getResources().getDisplayMetrics().widthPixels - view.getWidth();
        assertEquals(right, params.x);
        assertEquals(right, PreferenceStore.getInt("LAST_WINDOW_X", -1));
    }

    /** A skin pack recolours the window's controls by their names ("detail_ctrl_icon_tint" ...). */
    @Test
    public void aSkinPackRecoloursTheControls() throws Exception {
        FloatPlaybackWindow window = open(new TestSession());
        TestHost.installSkinPack(RuntimeEnvironment.getApplication());
        assertTrue(unnamed.SkinManager.getInstance().loadSkin(RuntimeEnvironment.getApplication(), TestHost.SKIN));
        com.alpha.common.widget.ColoringImageButton next = window.floatView.detailView.findViewById(R.id.next);
        // The expected tints are the ones the installed pack gives these resource names.
        assertEquals(0xFFAD1457, next.coloringTint.getDefaultColor());
        com.alpha.common.widget.ColoringImageButton liked = window.floatView.detailView.findViewById(R.id.liked);
        assertEquals(0xFFD81B60, liked.coloringTint.getDefaultColor());
        // SkinManager is reached through getInstance, so a loaded skin would carry over to later
        // tests unless it is cleared here.
        unnamed.SkinManager.getInstance().setSkin((String) null);
    }
}
