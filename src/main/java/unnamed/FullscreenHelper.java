/*
 * Toggles full screen in two layers, the window flag and the decor view's system UI flags, and
 * mirrors the result in the shared static App.isFullscreen.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.alpha.stream.App;

/**
 * Puts an activity's window in full screen (no status or navigation bar) and back; App.isFullscreen
 * tells the pages which one it is.
 */
public class FullscreenHelper {
    private final Activity activity;

    public FullscreenHelper(Activity activity) {
        this.activity = activity;
    }

    public void enterFullscreen() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // IMMERSIVE_STICKY keeps the bars hidden after a touch; a swipe from the edge shows them
        // only briefly before they hide again.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        App.isFullscreen = true;
    }

    public void exitFullscreen() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Zero clears every system UI flag on the decor view, not just the three set in
        // enterFullscreen.
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        App.isFullscreen = false;
    }
}
