/*
 * Contract for a floating window's view, which receives the WindowManager that holds it and the
 * PlaybackDragCallback that handles its drags.
 */
package unnamed;

import android.view.WindowManager;

/**
 * The view of a floating window, given the window manager that holds it and the close target of
 * its drags.
 */
public interface WindowHost {
    void setWindowManager(WindowManager windowManager);

    void setPlaybackCallback(PlaybackDragCallback callback);
}
