/*
 * Hosts exactly one child that the user pulls upward from the bottom edge and then releases to
 * dismiss it or let it snap back. DragHelper captures the child only when an edge drag begins. On
 * release, the child settles off the top if its bottom is above three quarters of the layout
 * height, and otherwise returns to the position recorded in onLayout. computeScroll keeps the
 * settle running; once the child rests fully above the top, it moves the child back into place,
 * makes the layout transparent and GONE, and clears shown, and becoming visible again restores
 * both.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import unnamed.DragHelper;

public class UpDragLayout extends FrameLayout {

    private DragHelper dragHelper;

    private View dragView;

    private boolean shown;

    /**
     * Child's laid-out top-left, refreshed on every layout and used as the snap-back target.
     */
    private Point restPosition = new Point();

    public UpDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UpDragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDragHelper();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the settle runs, each frame invalidates to get another call here. If it ends with
        // the child exactly at the dismiss target (left 0, top -height), the child is shifted down
        // by its height so its top returns to 0 for the next show; a snap-back ends elsewhere and
        // changes nothing.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        } else {
            if (dragView.getLeft() == 0 &&
                    dragView.getTop() == -dragView.getHeight()) {
                setAlpha(0f);
                dragView.offsetTopAndBottom(dragView.getHeight());
                markHidden();
                setVisibility(GONE);
                shown = false;
            }
        }
    }

    protected void initDragHelper() {
        dragHelper = DragHelper.create(this, 1f, new DragHelper.DragCallback() {
            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return super.clampViewPositionHorizontal(child, left, dx);
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Returns the proposed top unchanged, so the child follows the finger vertically
                // with no bound.
                return top;
            }

            @Override
            public int getOrderedChildIndex(int index) {
                return super.getOrderedChildIndex(index);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return super.getViewHorizontalDragRange(child);
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return super.getViewVerticalDragRange(child);
            }

            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                // The only capture point, since tryCaptureView refuses direct touches: the child
                // moves only when a drag starts in the bottom edge zone set below.
                dragHelper.captureChildView(dragView, pointerId);
                onDragPositionChanged();
            }

            @Override
            public boolean onEdgeLock(int edgeFlags) {
                return super.onEdgeLock(edgeFlags);
            }

            @Override
            public void onEdgeTouched(int edgeFlags, int pointerId) {
                super.onEdgeTouched(edgeFlags, pointerId);
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                super.onViewCaptured(capturedChild, activePointerId);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                super.onViewDragStateChanged(state);
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                // The threshold divides before it multiplies, so heights of 1000 and 1001 both
                // give 750; a child whose bottom is at 700 is dismissed, and one at 800 snaps
                // back. Velocity plays no part.
                if (releasedChild.getBottom() < getHeight() / 4 * 3){
                    // hide it
                    dragHelper.settleCapturedViewAt(0, -releasedChild.getHeight());
                }else {
                    // restore it
                    dragHelper.settleCapturedViewAt(restPosition.x, restPosition.y);
                }
                // invalidate starts the computeScroll loop that drives the settle; onDragReleased
                // runs at once, before the settle finishes.
                invalidate();
                onDragReleased();
            }

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return false;
            }
        });
        // Thresholds scale with screen density: at density 3, the edge zone is 300 px, the minimum
        // velocity 1200 px/s and the maximum 2400 px/s.
        float density = getResources().getDisplayMetrics().density;
        float minVel = 400 * density;
        dragHelper.setEdgeSize((int) (density * 100));
        dragHelper.setMinVelocity(minVel);
        dragHelper.setMaxVelocity(minVel * 2);
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);
    }

    /**
     * 获取拖拽视图当前的 top
     */
    protected int getDragViewTop(){
        return dragView == null ? 0 : dragView.getTop();
    }

    /**
     * 拖拽视图的底部是否高于布局高度的 3/4
     */
    protected boolean isDragViewRaised() {
        // Uses the same integer threshold as onViewReleased, so it tells whether a release at this
        // moment would dismiss the child; false before a child exists.
        return dragView != null && dragView.getBottom() < getHeight() / 4 * 3;
    }

    /**
     * Whether the drag view is at rest: neither dragged nor settling.
     */
    protected boolean isDragViewIdle() {
        return dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE;
    }

    /**
     * Hook called right after an edge drag captures the child; empty here.
     */
    protected void onDragPositionChanged(){};

    /**
     * Hook called on release, after the settle target is chosen but before the settle ends.
     */
    protected void onDragReleased(){};

    public boolean isShowing() {
        return shown && getVisibility() == VISIBLE;
    }

    /**
     * computeScroll calls this when a dismiss completes and then clears shown itself, so an
     * override that skips super still ends with shown false.
     */
    protected void markHidden() {
        shown = false;
    }

    /**
     *  只能有1个子 View
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Requires exactly one child after inflation and keeps it as dragView, which
        // computeScroll, onLayout and the edge-drag callback use without null checks.
        if (getChildCount() != 1) {
            throw new RuntimeException("Can only add a child View !");
        }
        dragView = getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Read after super lays the child out, so the target is the child's layout position and
        // not a drag offset.
        restPosition.x = dragView.getLeft();
        restPosition.y = dragView.getTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Passes every event to the drag helper and returns true, so this layout consumes every
        // touch that reaches it, including touches outside the child.
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Also called when an ancestor's visibility changes, so a parent becoming visible restores
        // alpha and shown as well; the alpha reset undoes the 0 set on dismiss.
        if (visibility == VISIBLE) {
            setAlpha(1f);
            shown = true;
        }
    }
}
