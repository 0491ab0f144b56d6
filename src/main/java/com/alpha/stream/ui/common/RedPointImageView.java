/*
 * An image button that can paint a red dot over its normal content. onMeasure caches the measured
 * size, and setShow and setType choose whether a dot is drawn and which one. onDraw compares type
 * against two string resources to pick the dot's position and radius. The setters do not call
 * invalidate, so a new state only appears at the next redraw.
 */
package com.alpha.stream.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.red.stream.R;

public class RedPointImageView extends AppCompatImageButton {
    public String type;
    public boolean show;

    public int width;
    public int height;

    public Paint paint;

    public RedPointImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public RedPointImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn when show is false or when type matches neither resource string, and
        // that includes a null type. The maths is integer: on a 70x70 button the lock-screen dot
        // sits at (60, 20) with radius 5.
        if (show) {
            paint.setColor(Color.RED);
            if (getContext().getString(R.string.lock_screen_red_point).equals(type)) {
                canvas.drawCircle(width * 6 / 7, height * 2 / 7, width / 12, paint);
            } else if (getContext().getString(R.string.feedback_red_point).equals(type)) {
                // The feedback dot sits higher and is larger: on a 70x70 button it is centred at
                // (58, 10) with radius 8.
                canvas.drawCircle(width * 5 / 6, height / 7, width / 8, paint);
            }
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The sizes are cached here for onDraw. Before the first measure they are 0, which gives a
        // zero-radius dot at the origin.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setType(String type) {
        this.type = type;
    }
}
