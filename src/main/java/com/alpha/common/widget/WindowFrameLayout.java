/*
 * Reports each layout change of this frame to an optional WindowProvider. The frame registers
 * itself as a layout listener in the constructor and again on attach, removes itself on detach,
 * and passes itself to the provider's onWindowLayoutChanged; with no provider set, layout changes
 * are ignored.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.WindowProvider;

public class WindowFrameLayout extends FrameLayout implements View.OnLayoutChangeListener {

    private WindowProvider windowProvider;


    public WindowFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addLayoutListener();
    }

    private void addLayoutListener() {
        addOnLayoutChangeListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addLayoutListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Attaching again registers the listener again.
        removeOnLayoutChangeListener(this);
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The bounds are not passed on; the provider receives this view and reads what it needs
        // from it.
        if (windowProvider != null) {
            windowProvider.onWindowLayoutChanged(this);
        }
    }

    /**
     * Passing null stops the reports.
     */
    public void setWindowProvider(WindowProvider windowProvider) {
        this.windowProvider = windowProvider;
    }

}
