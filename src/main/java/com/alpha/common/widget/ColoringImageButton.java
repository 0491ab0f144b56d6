/*
 * Image button that can tint its drawable with a ColorStateList. setColoring stores the flag and
 * tint and retints the current drawable, and setImageResource reuses that stored state for each
 * new resource. Each drawable is mutated and wrapped by DrawableUtils before tinting.
 * setEnableColoring changes only the flag, so the current drawable stays as it is until the next
 * setImageResource.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import unnamed.DrawableUtils;

public class ColoringImageButton extends AppCompatImageButton {

    public boolean coloringEnabled;
    public ColorStateList coloringTint;

    public ColoringImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColoringImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setColoringFromResource(boolean coloring, int tintColorResId) {
        setColoring(coloring, getResources().getColorStateList(tintColorResId));
    }

    public void setColoring(boolean coloring, ColorStateList tint) {
        this.coloringEnabled = coloring;
        this.coloringTint = tint;

        if (coloring && tint != null && getDrawable() != null) {
            Drawable drawable = DrawableUtils.wrap(getDrawable().mutate());
            DrawableUtils.setTintList(drawable, tint);
            setImageDrawable(drawable);
        }
    }

    public void setEnableColoring(boolean enableColoring) {
        this.coloringEnabled = enableColoring;
    }

    @Override
    public void setImageResource(int resId) {
        try {
            // A resId of -1 skips tinting, and a missing tint still wraps the drawable. If loading
            // or tinting throws, the catch falls back to the plain superclass call so an image is
            // still set.
            if (coloringEnabled && resId != -1) {
                Drawable drawable = DrawableUtils.wrap(getResources().getDrawable(resId).mutate());
                if (coloringTint != null) {
                    DrawableUtils.setTintList(drawable, coloringTint);
                }
                setImageDrawable(drawable);
            } else {
                super.setImageResource(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.setImageResource(resId);
        }
    }
}
