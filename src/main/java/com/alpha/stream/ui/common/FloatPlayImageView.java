/*
 * Image view that can paint a play button over its image: a circle in an accent color holding a
 * white triangle, both drawn at one alpha. The color, alpha, icon size and on/off flag come from
 * XML attributes. onMeasure stores the size that onDraw uses, and setShowPlayIcon toggles the
 * button and redraws.
 */
package com.alpha.stream.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.red.stream.R;

public class FloatPlayImageView extends AppCompatImageView {
    public Paint paint;
    public Path path;
    public int viewWidth;
    public int viewHeight;
    public boolean showPlayIcon;
    public int accentColor;
    public int alpha;
    public int iconSize;

    public FloatPlayImageView(Context context, AttributeSet attribute) {
        super(context, attribute);
        paint = new Paint();
        path = new Path();
        TypedArray typedArray = context.obtainStyledAttributes(attribute, R.styleable.FloatPlayImageView);
        accentColor = typedArray.getColor(R.styleable.FloatPlayImageView_fpAccentColor, context.getResources().getColor(R.color.colorAccent));
        // Used as a paint alpha from 0 to 255, defaulting to fully opaque.
        alpha = (typedArray.getColor(R.styleable.FloatPlayImageView_fpAlpha, 255));
        // 0 means the size comes from the view itself.
        iconSize = typedArray.getDimensionPixelSize(R.styleable.FloatPlayImageView_fpIconSize, 0);
        showPlayIcon = typedArray.getBoolean(R.styleable.FloatPlayImageView_fpShowPlayIcon, false);
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showPlayIcon) {
            return;
        }
        paint.setColor(accentColor);
        paint.setAlpha(alpha);
        // The sizes are the measured ones saved in onMeasure.
        int centerX = viewWidth / 2;
        int centerY = viewHeight / 2;
        int radius;
        // The radius is half the icon size, or otherwise half the smaller side; a 200 by 120 view
        // with no icon size gets radius 60.
        if (iconSize != 0) {
            radius = iconSize / 2;
        } else if (viewWidth > viewHeight) {
            radius = viewHeight / 2;
        } else {
            radius = viewWidth / 2;
        }
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setColor(Color.WHITE);
        int halfRadius = radius / 2;
        // Start a fresh triangle on every draw instead of appending to the previous one
        path.reset();
        // The left edge runs from centerY - half to centerY + half at centerX - half/√3, and the
        // tip is at centerX + radius/√3. This gives an equilateral triangle with side equal to the
        // radius, centered on the circle. With radius 60, the left edge is at centerX - 17.3 and
        // the tip at centerX + 34.6.
        path.moveTo(centerX - (float) (halfRadius / Math.sqrt(3)), centerY - halfRadius);
        path.lineTo(centerX - (float) (halfRadius / Math.sqrt(3)), centerY + halfRadius);
        path.lineTo(centerX + (float) (radius / Math.sqrt(3)), centerY);
        path.close();
        // setColor(WHITE) also reset the alpha to opaque, so the configured alpha is applied
        // again.
        paint.setAlpha(alpha);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored for onDraw, which centers and sizes the icon from these values.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    public void setShowPlayIcon(boolean showPlayIcon) {
        this.showPlayIcon = showPlayIcon;
        // Redraws so the change shows at once.
        invalidate();
    }
}
