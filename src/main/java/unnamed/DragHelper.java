/*
 * Wraps either a ViewDragHelper, built through create for a layout, or an ItemTouchHelper passed
 * in for a row, and each method uses only its own helper. The layout methods forward to
 * ViewDragHelper. The exceptions are the edge size and the maximum velocity, which are written
 * into its private fields by reflection. Row drags go through startDrag until release drops the
 * ItemTouchHelper.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

/**
 * Drags views. As a layout's helper it hands on to AndroidX's ViewDragHelper, with the edge size
 * and the top fling speed settable; as a row's helper it hands on to the ItemTouchHelper of its
 * list, which drags the row from its handle.
 */
public class DragHelper {
    private ViewDragHelper viewDragHelper;
    private ItemTouchHelper itemTouchHelper;

    public DragHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    private DragHelper(ViewDragHelper viewDragHelper) {
        this.viewDragHelper = viewDragHelper;
    }

    public static DragHelper create(ViewGroup parent, float sensitivity, final DragCallback callback) {
        // ViewDragHelper divides its touch slop by sensitivity, so larger values start a drag
        // sooner.
        return new DragHelper(ViewDragHelper.create(parent, sensitivity, callback));
    }

    public boolean continueSettling(boolean deferCallbacks) {
        // Call this from computeScroll for as long as it returns true, to keep a settle animation
        // running.
        return viewDragHelper.continueSettling(deferCallbacks);
    }

    public void captureChildView(View child, int pointerId) {
        viewDragHelper.captureChildView(child, pointerId);
    }

    public boolean settleCapturedViewAt(int left, int top) {
        // ViewDragHelper accepts this only inside Callback.onViewReleased. True means
        // continueSettling must keep being called.
        return viewDragHelper.settleCapturedViewAt(left, top);
    }

    public void setEdgeSize(int size) {
        // The edge size is otherwise fixed from the density when the helper is created. The boxed
        // int is unboxed into the int field.
        setField("mEdgeSize", size);
    }

    public void setMinVelocity(float minVelocity) {
        viewDragHelper.setMinVelocity(minVelocity);
    }

    public void setMaxVelocity(float maxVelocity) {
        // The boxed float goes into the float field, raising the speed cap that setMaxVelocity
        // does not offer.
        setField("mMaxVelocity", maxVelocity);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        viewDragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public boolean shouldInterceptTouchEvent(MotionEvent event) {
        return viewDragHelper.shouldInterceptTouchEvent(event);
    }

    public void processTouchEvent(MotionEvent event) {
        viewDragHelper.processTouchEvent(event);
    }

    /** ViewDragHelper's STATE_IDLE, STATE_DRAGGING or STATE_SETTLING. */
    public int getViewDragState() {
        return viewDragHelper.getViewDragState();
    }

    public void startDrag(RecyclerView.ViewHolder holder) {
        // A layout helper, or a row helper after release, has no ItemTouchHelper, so the call does
        // nothing.
        if (itemTouchHelper != null) {
            itemTouchHelper.startDrag(holder);
        }
    }

    /** The row it served is gone: it starts no more drags. */
    public void release() {
        // Only the row's helper is dropped; a ViewDragHelper, if present, stays.
        itemTouchHelper = null;
    }

    /** ViewDragHelper keeps these two fixed; the pinned AndroidX version names them so. */
    private void setField(String name, Object value) {
        try {
            Field field = ViewDragHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(viewDragHelper, value);
        } catch (ReflectiveOperationException e) {
            // A missing field fails loudly at the call instead of being ignored.
            throw new IllegalStateException(e);
        }
    }

    /** What the dragged layout decides; the defaults are ViewDragHelper's. */
    public abstract static class DragCallback extends ViewDragHelper.Callback {
    }
}
