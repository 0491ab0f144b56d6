/*
 * Holds the listener contract for dragging the floating window, and CloseTarget, which adds a
 * close icon as an overlay window of its own while a drag lasts. CloseTarget places itself from
 * the display size and ignores repeated drag starts. It shows hover through the view's selected
 * state. It removes the overlay when a drag ends, when the window minimizes or restores, when
 * playback closes and when the window changes layout.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alpha.stream.ui.float_playback.detail.DetailView;
import com.red.stream.R;

/**
 * The drags of the floating window: what follows them (Listener), and the close target
 * (CloseTarget).
 */
public class DragController {
    /**
     * The target id passed to getTargetLocation and onTargetHover; CloseTarget has one place and
     * ignores the argument.
     */
    public static final int TARGET_CLOSE = 1;

    /** Told how the floating window is dragged and which layout it takes. */
    public interface Listener extends DetailView.OnChangeViewListener {
        void onDragStarted();

        void onTargetHover(int target, boolean hover);

        void onDragEnded();

        void minimize();

        void restore();

        void onPlaybackClosed();
    }

    /**
     * The close target: shown at the bottom middle of the screen while the window is dragged,
     * marked (selected) while the window is over it, gone when the drag ends or the window leaves
     * its small layout.
     */
    public static class CloseTarget implements PlaybackDragCallback {
        public final Context context;
        public final WindowManager windowManager;
        public ImageView target;

        public CloseTarget(Context context, WindowManager windowManager) {
            this.context = context;
            this.windowManager = windowManager;
        }

        /**
         * A 64dp square, converted for the screen's density.
         */
        public final int getTargetSize() {
            return DisplayUtils.dpToPx(context, 64);
        }

        @Override
        public int[] getTargetLocation(int target) {
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            int size = getTargetSize();
            // On a 1080×1920 screen at density 3, size is 192 and the margin is 48, so x is 444
            // and y is 1680.
            return new int[]{(metrics.widthPixels - size) / 2, metrics.heightPixels - size - DisplayUtils.dpToPx(context, 16)};
        }

        @Override
        public void onDragStarted() {
            // A target already showing means a drag is in progress, so no second overlay is added.
            if (target != null) {
                return;
            }
            int[] location = getTargetLocation(TARGET_CLOSE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // Uses the same overlay window type as the floating window.
            params.type = BaseFloatWindow.OVERLAY_TYPE;
            params.format = PixelFormat.RGBA_8888;
            // Neither focusable nor touchable, so touches go past it to the window being dragged.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            // Top-left gravity makes x and y absolute offsets on the screen.
            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.width = getTargetSize();
            params.height = getTargetSize();
            params.x = location[0];
            params.y = location[1];
            target = new ImageView(context);
            target.setImageResource(R.drawable.float_close_target);
            windowManager.addView(target, params);
        }

        @Override
        public void onTargetHover(int target, boolean hover) {
            if (this.target != null) {
                // Hover is shown only through the view's selected state.
                this.target.setSelected(hover);
            }
        }

        @Override
        public void onDragEnded() {
            if (target != null) {
                windowManager.removeView(target);
                // Clearing the field lets the next drag add a fresh target.
                target = null;
            }
        }

        @Override
        public void minimize() {
            // Minimizing, restoring, closing and a change of layout all remove the target the way
            // a drag end does.
            onDragEnded();
        }

        @Override
        public void restore() {
            onDragEnded();
        }

        @Override
        public void onPlaybackClosed() {
            onDragEnded();
        }

        @Override
        public void onChangeView(android.view.View targetView) {
            onDragEnded();
        }
    }
}
