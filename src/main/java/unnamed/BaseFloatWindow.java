/*
 * Manages one overlay view added to the window manager, for subclasses that make the view, its
 * layout params and what it shows. show and dismiss both check the showing flag, so repeated calls
 * do nothing. They keep a fixed order: onShow before addView, onHide before removeView, and the
 * closed listener last. The view is made once and kept across show and dismiss. The
 * FloatWindowController callbacks onAttach and onDetach are passed on to onAttachedToWindow and
 * onDestroy.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;

/**
 * A window added over every app through the window manager (TYPE_APPLICATION_OVERLAY). show
 * makes its view once, lets the subclass fill it (onShow) and adds it; dismiss hides it, removes
 * it and tells the closed listener. The view, when a WindowHost, gets the window manager and the
 * close target of its drags.
 */
public abstract class BaseFloatWindow implements FloatWindowController {
    /** The window type of an overlay (before API 26, a priority phone window). */
    public static final int OVERLAY_TYPE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
    private final Context context;
    private final WindowManager windowManager;
    /**
     * Made on the first show and kept, so later shows add the same view again.
     */
    private View contentView;
    /**
     * True from a successful addView until dismiss; it guards both show and dismiss.
     */
    private boolean showing;
    private OnClosedListener onClosedListener;

    /** Told when a window has been dismissed. */
    public interface OnClosedListener {
        void onFloatWindowClosed(BaseFloatWindow window);
    }

    public BaseFloatWindow(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public Context getContext() {
        return context;
    }

    public View getContentView() {
        return contentView;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        this.onClosedListener = listener;
    }

    public abstract View onCreateView();

    public abstract WindowManager.LayoutParams createLayoutParams();

    /** Runs before the view is added, so the view finds what it shows when attached. */
    public abstract void onShow();

    /** Runs before the view is removed. */
    public abstract void onHide();

    /** The view has been attached to the window manager. */
    public void onAttachedToWindow() {
    }

    /** The view has been detached: the window lets go of what it holds. */
    public void onDestroy() {
    }

    public void show() {
        if (showing) {
            return;
        }
        if (contentView == null) {
            contentView = onCreateView();
        }
        // The view gets the window manager and a new close target on every show, before onShow and
        // addView.
        if (contentView instanceof WindowHost) {
            ((WindowHost) contentView).setWindowManager(windowManager);
            ((WindowHost) contentView).setPlaybackCallback(new DragController.CloseTarget(context, windowManager));
        }
        onShow();
        windowManager.addView(contentView, createLayoutParams());
        // Set after addView, so if addView throws, the window still counts as hidden and show can
        // be tried again.
        showing = true;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        onHide();
        windowManager.removeView(contentView);
        // Cleared before the listener runs, so a listener that calls show again finds the window
        // hidden.
        showing = false;
        if (onClosedListener != null) {
            onClosedListener.onFloatWindowClosed(this);
        }
    }

    /** Connects the window to the playback session again. */
    public void update() throws RemoteException {
        connectSession();
    }

    public abstract void connectSession() throws RemoteException;

    /** Lays the window out again for the player's size mode. */
    public void setSizeMode(int mode) {
        // Passes the mode on to setProgress unchanged.
        setProgress(mode);
    }

    public abstract void setProgress(int progress);

    /** Lets the window take key focus (BACK), or not. */
    public void setFocus(boolean focus) {
        setFocusable(focus);
    }

    public abstract void setFocusable(boolean focusable);

    /** The player went to another container: this window has nothing left to show. */
    public void onPlayerParentChanged() {
        // Goes through dismiss, so the closed listener is told, as for any other close.
        dismiss();
    }

    @Override
    public void onAttach() {
        onAttachedToWindow();
    }

    @Override
    public void onDetach() {
        onDestroy();
    }
}
