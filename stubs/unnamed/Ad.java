/*
 * Stand-in for the app's ad network, which cannot be reached here: an "ad" is a plain placeholder
 * view that is loaded at once. It shows nothing from any server.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.red.stream.R;

/**
 * One ad of a placement: loaded, shown as a placeholder, paused, released.
 */
public class Ad {
    private final String placement;
    private final long loadTime;
    private boolean paused;
    private boolean destroyed;

    private Ad(String placement) {
        this.placement = placement;
        this.loadTime = System.currentTimeMillis();
    }

    public static Ad load(String placement, RemoteConfig config) {
        return new Ad(placement);
    }

    /** Ads may be shown: removing them is a purchase this app has not had. */
    public static boolean canShow(Context context) {
        return true;
    }

    public boolean isLoaded() {
        return !destroyed;
    }

    public boolean isReady() {
        return isLoaded() && !paused;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void destroy() {
        destroyed = true;
    }

    public void release() {
    }

    public void onRelease() {
        destroyed = true;
    }

    /** The placeholder the ad shows: a plain panel with a word. */
    public View createView(Context context) {
        TextView view = new TextView(context);
        view.setText(context.getString(R.string.ad_placeholder, placement));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF37474F);
        return view;
    }
}
