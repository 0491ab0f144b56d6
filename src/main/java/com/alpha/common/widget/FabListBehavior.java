/*
 * CoordinatorLayout behavior that slides a FloatingActionButton below the parent's bottom edge
 * when content scrolls down and brings it back when content scrolls up. onStartNestedScroll
 * accepts every nested scroll. onNestedScroll picks a direction from dyConsumed.
 * createSlideAnimator builds a float animator that writes translationY on each frame.
 */
package com.alpha.common.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabListBehavior extends FloatingActionButton.Behavior {


    public FabListBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Only scroll steps of more than 30 pixels either way start an animation; smaller steps
        // leave the button where it is.
        if (dyConsumed > 30) {
            Animator animator = createSlideAnimator(coordinatorLayout, child, false);
            animator.start();
        } else if (dyConsumed < -30) {
            Animator animator = createSlideAnimator(coordinatorLayout, child, true);
            animator.start();
        }
    }

    public final Animator createSlideAnimator(CoordinatorLayout coordinatorLayout, View child, boolean up) {
        // Distance that moves the button fully past the parent's bottom: with parent bottom 1000,
        // child bottom 950 and height 56, value is 106. Each animation starts from the current
        // translationY.
        int value = coordinatorLayout.getBottom() - child.getBottom() + child.getHeight();
        int targetTranslationY = up ? 0 : value;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(child.getTranslationY(), targetTranslationY);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                child.setTranslationY((float) animation.getAnimatedValue());
            }
        });

        return valueAnimator;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        return true;
    }
}
