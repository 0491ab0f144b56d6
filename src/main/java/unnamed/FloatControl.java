/*
 * Joins the floating view's callbacks and its window to the layout commands, and maps the
 * callbacks onto those commands by default. Closing a page or hiding the float view restores the
 * window, and asking for full screen enters it. setDimmed changes the window's brightness through
 * its layout params.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * The floating window's view: its layouts (float window, detail page, full screen) and what its
 * pages ask of it. Closing a page takes the window back to its small layout, and so does the lock
 * page sliding away.
 */
public interface FloatControl extends FloatViewCallback, FloatWindow {
    /** The brightness of a dimmed lock page. */
    float DIMMED_BRIGHTNESS = 0.05f;

    void requestClose();

    void minimize();

    void restore();

    void enterFullScreen();

    void onBarVisibilityChanged(boolean show);

    @Override
    default void onClose() {
        restore();
    }

    @Override
    default void onFullScreen() {
        enterFullScreen();
    }

    @Override
    default void onFloatViewHidden() {
        restore();
    }

    /** Dims the window's screen, or gives it back the user's brightness. */
    @Override
    default void setDimmed(boolean dimmed) {
        // Implementers must be Views attached through the WindowManager, or these casts and the
        // update fail.
        View view = (View) this;
        // The params are changed in place and then pushed with updateViewLayout, because changing
        // them alone does not touch the window.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        // BRIGHTNESS_OVERRIDE_NONE gives brightness back to the system setting.
        params.screenBrightness = dimmed ? DIMMED_BRIGHTNESS : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(view, params);
    }
}
