/*
 * Stand-in: a small replacement for the BetterViewAnimator of the u2020 sample app, which is no
 * published library. It is a ViewAnimator that shows the child with a given id.
 */
package com.jakewharton.u2020.ui.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

public class BetterViewAnimator extends ViewAnimator {

    public BetterViewAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the child whose id is given; nothing changes when no child has it. */
    public void setDisplayedChildId(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                if (getDisplayedChild() != i) {
                    setDisplayedChild(i);
                }
                return;
            }
        }
    }
}
