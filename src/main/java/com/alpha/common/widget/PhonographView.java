/*
 * Draws a record-player widget from three bitmaps: a thumbnail, a disc painted over it and a
 * tonearm at the right. onMeasure turns the width spec into a square area, rescales the disc to
 * that width, crops the thumbnail to fit inside the disc and scales the tonearm. It then reports a
 * larger size that leaves room for the arm. onDraw paints each bitmap at the offsets onMeasure
 * computed, through its own matrix, and the ValueAnimators built by startPlayback and liftTonearm
 * rewrite those matrices so the disc and thumbnail turn together while the arm swings down or up.
 */
package com.alpha.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.red.stream.R;

public class PhonographView extends View {

    //正常状态下 = 360，动画时会用到
    private int baseDegrees = 360;

    //唱针默认旋转的角度
    private final int defaultDegrees = 25;
    /**
     * How far the arm is turned back when lifted: it rests at -stylusDegrees and swings to 0 while
     * playing. It is read by onMeasure and whenever animators are built.
     */
    private int stylusDegrees = defaultDegrees;

    private int measuredWidth;
    private int measuredHeight;

    /**
     * Size actually reported by onMeasure, larger than the square disc area by the room the
     * tonearm needs.
     */
    private int realWidth, realHeight;

    /**
     * Top-left positions, set in onMeasure, to which onDraw translates the canvas before drawing
     * each bitmap.
     */
    private Point thumbOffset = new Point();
    private Point vinylOffset = new Point();
    private Point tonearmOffset = new Point();

    private Bitmap thumbnail;
    /**
     * Thumbnail handed to setThumbnail and not yet processed; onMeasure swaps it in and recycles
     * the previous thumbnail.
     */
    private Bitmap pendingThumbnail;
    private Bitmap vinylTurntable;
    private Bitmap tonearm;

    private Paint paint;

    /**
     * Rotation matrices used when drawing: the spin listener sets thumb and vinyl to the same
     * angle, while the arm animations and onMeasure set the tonearm matrix.
     */
    private Matrix thumbMatrix;
    private Matrix vinylMatrix;
    private Matrix tonearmMatrix;

    /**
     * Scratch matrix shared by every scale in onMeasure; each use calls setScale first, so no
     * state carries over between uses.
     */
    private Matrix scaleMatrix;

    private ValueAnimator spinAnimator;
    private ValueAnimator tonearmStartAnimator;
    private ValueAnimator tonearmStopAnimator;

    private ValueAnimator.AnimatorUpdateListener tonearmListener;
    private ValueAnimator.AnimatorUpdateListener spinListener;

    //是否正在播放（唱针已放下）
    private boolean playing;
    /**
     * Delayed start posted by startPlayback, kept so liftTonearm can remove it if it has not run
     * yet.
     */
    private Runnable startRunnable;

    public PhonographView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhonographView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    public int getRealHeight() {
        return realHeight;
    }

    public int getRealWidth() {
        return realWidth;
    }


    /**
     * Stops all three animators at their current values and detaches the spin listener; the
     * playing flag and any start runnable already posted are left unchanged.
     */
    public void cancelAnimators() {
        if (spinAnimator != null) {
            spinAnimator.removeUpdateListener(spinListener);
            spinAnimator.cancel();
        }
        if (tonearmStartAnimator != null) {
            tonearmStartAnimator.cancel();
        }
        if (tonearmStopAnimator != null) {
            tonearmStopAnimator.cancel();
        }
    }


    private void drawTonearm(Canvas canvas) {
        canvas.drawBitmap(tonearm, tonearmMatrix, null);
    }


    private void drawThumbnail(Canvas canvas) {
        canvas.drawBitmap(thumbnail, thumbMatrix, null);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bitmaps stay for a later attach, when onMeasure reads them again.
        cancelAnimators();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each bitmap gets its own save/restore block so the translations do not add up. The disc
        // is drawn after the thumbnail and covers it wherever the disc bitmap is opaque, and the
        // arm is drawn last, on top.
        canvas.save();
        canvas.translate(thumbOffset.x, thumbOffset.y);
        drawThumbnail(canvas);
        canvas.restore();
        canvas.save();
        canvas.translate(vinylOffset.x, vinylOffset.y);
        drawVinylTurntable(canvas);
        canvas.restore();
        canvas.save();
        canvas.translate(tonearmOffset.x, tonearmOffset.y);
        drawTonearm(canvas);
        canvas.restore();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Needs non-null disc, thumbnail and tonearm bitmaps here, from the XML attributes or the
        // setters; the size super sets is replaced by setMeasuredDimension at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        measureWidth(widthMode, widthSize);
        measureHeight(heightMode, heightSize);
        // Makes the disc width equal the measured width. For example, a 600 px disc in a 300 px
        // EXACTLY spec gets scale 0.5, and its height shrinks by the same factor.
        if (vinylTurntable.getWidth() != measuredWidth) {
            float scale = (float) measuredWidth / (float) vinylTurntable.getWidth();

            scaleMatrix.setScale(scale, scale);
            vinylTurntable = Bitmap.createBitmap(vinylTurntable, 0, 0, vinylTurntable.getWidth(),
                    vinylTurntable.getHeight(), scaleMatrix, true);
        }

        // Largest thumbnail side: the side of a square whose diagonal equals the disc width, minus
        // 50 px, so the square sits inside the round disc. For a 600 px disc this is 600 / sqrt(2)
        // - 50 ≈ 374.3.
        float thumCmax = (float) Math.sqrt(Math.pow(vinylTurntable.getWidth(), 2) / 2) - 50;
        // The new thumbnail then goes through scaling and cropping, which recycle the bitmap
        // passed in, so a caller must not keep using a bitmap it gave to setThumbnail.
        if (pendingThumbnail != null && pendingThumbnail != thumbnail) {
            if (!thumbnail.isRecycled()) {
                thumbnail.recycle();
            }
            thumbnail = pendingThumbnail;
            pendingThumbnail = null;
        }
        int tempW = thumbnail.getWidth(), tempH = thumbnail.getHeight();
        // When both sides exceed the limit, only an image whose width is more than twice the limit
        // is shrunk, by its shorter side and an extra factor. For example, 1200 x 900 against
        // 374.3 gives ratio 3.21, so the scale is 374.3 / 900 / 1.8 ≈ 0.231 and the result is
        // about 277 x 208, which the crop then leaves whole.
        if (tempH > thumCmax && tempW > thumCmax) {
            float ratio = (float) tempW / thumCmax;
            float ratioBitmap = (float) tempW / (float) tempH;
            if (ratio > 2) {
                float showScale = 1;
                if (ratioBitmap < 1) {
                    showScale = computeShrinkRatio(tempW, thumCmax, ratio);
                } else {
                    showScale = computeShrinkRatio(tempH, thumCmax, ratio);
                }
                thumbnail = scaleBitmap(thumbnail, scaleMatrix, showScale);
            }
        } else {
            //按较短边缩放
            int min = Math.min(tempW, tempH);
            // At least one side is within the limit: the shorter side is scaled up or down to
            // exactly the limit. For example, 200 x 300 gets factor 1.871 and becomes about 374 x
            // 561.
            thumbnail = scaleBitmap(thumbnail, scaleMatrix, thumCmax / (float) min);
        }
        //居中裁剪到 thumCmax 大小
        int resultThumbWidth = thumbnail.getWidth();
        int resultThumbHeight = thumbnail.getHeight();
        // Offsets are floored at 0 for an image smaller than the limit and truncated to int, so
        // the kept size is size - 2 * offset and can exceed the limit by a pixel or two. For
        // example, 374 x 561 gives y offset 93 and a 374 x 375 result, and an unscaled 600 x 500
        // gives offsets 112 and 62 and a 376 x 376 result.
        float resultThumbX = (resultThumbWidth - thumCmax) / 2f;
        if (!(resultThumbX > 0)) {
            resultThumbX = 0;
        }
        float resultThumbY = (resultThumbHeight - thumCmax) / 2f;
        if (!(resultThumbY > 0)) {
            resultThumbY = 0;
        }
        Bitmap unitBitmap = Bitmap.createBitmap(thumbnail, (int) resultThumbX, (int) resultThumbY,
                resultThumbWidth - (int) resultThumbX * 2, resultThumbHeight - (int) resultThumbY * 2);
        thumbnail.recycle();
        thumbnail = unitBitmap;

        // Scales the arm to 60% of the disc width: a 300 px disc and a 400 px arm give 0.45, so
        // the arm becomes 180 px wide. On later passes the arm already has that width, so the
        // factor is 1 unless the disc size changed.
        float tonearmScaleRatio = (float) vinylTurntable.getWidth() / (float) tonearm.getWidth() * 0.6f;
        tonearm = scaleBitmap(tonearm, scaleMatrix, tonearmScaleRatio);

        // While stopped, the arm is set to its lifted angle, turned about a pivot half its height
        // in from its right end, on its centre line. During playback the arm animations own this
        // matrix.
        if (!playing) {
            tonearmMatrix.setRotate(-stylusDegrees, tonearm.getWidth() - ((float) tonearm.getHeight() / 2f),
                    (float) tonearm.getHeight() / 2f);
        }
        // The disc and thumbnail are centred in the square and then shifted right by one arm
        // height; vertically they stay centred in the square, which leaves the extra arm height
        // below. The arm's right end lands on the right edge of the reported width, and its top
        // sits 1.6 arm heights above the square's bottom.
        thumbOffset.x = (measuredWidth - thumbnail.getWidth()) / 2 + tonearm.getHeight();
        thumbOffset.y = (measuredHeight - thumbnail.getHeight()) / 2;
        vinylOffset.x = (measuredWidth - vinylTurntable.getWidth()) / 2 + tonearm.getHeight();
        vinylOffset.y = (measuredHeight - vinylTurntable.getHeight()) / 2;
        tonearmOffset.x = measuredWidth - tonearm.getWidth() + tonearm.getHeight() + tonearm.getHeight();
        tonearmOffset.y = (int) (measuredHeight - 1.6f * tonearm.getHeight());
        // For example, a 300 px square and an arm 40 px high give a reported size of 380 x 340.
        realWidth = measuredWidth + 2 * tonearm.getHeight();
        realHeight = measuredHeight + tonearm.getHeight();
        setMeasuredDimension(realWidth, realHeight);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    private void drawVinylTurntable(Canvas canvas) {
        canvas.drawBitmap(vinylTurntable, vinylMatrix, null);
    }


    /**
     * Renders opaque drawables into a 16-bit RGB_565 bitmap and all others into ARGB_8888 to keep
     * alpha. The drawable must report a positive intrinsic width and height, because
     * Bitmap.createBitmap rejects sizes of zero or less, such as the -1 a ColorDrawable reports.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap.Config config = (drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        return bitmap;
    }


    //初始化数据
    private void initView(Context context, AttributeSet attrs, int defStyle) {
        paint = new Paint();
        paint.setAntiAlias(true);

        thumbMatrix = new Matrix();
        vinylMatrix = new Matrix();
        tonearmMatrix = new Matrix();
        scaleMatrix = new Matrix();

        // Rotates the arm about the same pivot onMeasure uses, so the animated angle moves
        // smoothly from the lifted -stylusDegrees to 0 without a jump.
        tonearmListener = new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (int) animation.getAnimatedValue();
                if (tonearmMatrix != null && tonearm != null) {
                    tonearmMatrix.setRotate(val, tonearm.getWidth() - ((float) tonearm.getHeight() / 2f),
                            (float) tonearm.getHeight() / 2f);
                    invalidate();
                }
            }
        };

        // Stores each angle in baseDegrees so a later startPlayback resumes from it, and turns the
        // disc and thumbnail by the same angle about their own centres. The centres use integer
        // division, so a 375 px thumbnail turns about 187.
        spinListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (int) animation.getAnimatedValue();
                baseDegrees = val;
                if (vinylMatrix != null && thumbMatrix != null) {
                    vinylMatrix.setRotate(val, vinylTurntable.getWidth() / 2, vinylTurntable.getHeight() / 2);
                    thumbMatrix.setRotate(val, thumbnail.getWidth() / 2, thumbnail.getHeight() / 2);
                    invalidate();
                }
            }
        };
        stylusDegrees = defaultDegrees;
        // All three drawables are optional attributes, and an unset one leaves its bitmap null
        // while onMeasure needs all three. A missing thumbnail or disc can be supplied through its
        // setter before the first measure, but the tonearm comes only from phTonearm.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.PhonographView);
        Drawable bitmapDrawable = arr.getDrawable(R.styleable.PhonographView_phThumbnail);
        if (bitmapDrawable != null) {
            thumbnail = drawableToBitmap(bitmapDrawable);
        }

        bitmapDrawable = arr.getDrawable(R.styleable.PhonographView_phDisc);
        if (bitmapDrawable != null) {
            vinylTurntable = drawableToBitmap(bitmapDrawable);
        }
        bitmapDrawable = arr.getDrawable(R.styleable.PhonographView_phTonearm);
        if (bitmapDrawable != null) {
            tonearm = drawableToBitmap(bitmapDrawable);
        }
        arr.recycle();
    }

    private void measureHeight(int mode, int size) {
        // Mode and size are ignored: the height always equals the measured width, which keeps the
        // disc area square, so measureWidth must run first.
        measuredHeight = measuredWidth;
    }


    /**
     * Takes effect at the next startPlayback, at the next liftTonearm, or at the next measure
     * while stopped; an animator already built keeps its old range.
     */
    public void setStylusDegrees(int sDegrees) {
        stylusDegrees = sDegrees;
    }

    //设置缩略图
    public void setThumbnail(Bitmap thumbnail) {
        // Only stores the bitmap and requests layout; the swap, scaling and cropping happen in
        // onMeasure.
        pendingThumbnail = thumbnail;
        requestLayout();
    }

    //设置胶木
    public void setVinylTurntable(Bitmap bitmap) {
        // The next onMeasure rescales this disc to the measured width and fits the thumbnail and
        // tonearm to its new size.
        vinylTurntable = bitmap;
        requestLayout();
    }


    private void measureWidth(int mode, int size) {
        // Integer.MIN_VALUE is AT_MOST: the width is capped at the disc width. In UNSPECIFIED mode
        // it is the disc width.
        if (MeasureSpec.AT_MOST == mode) {
            // An AT_MOST size of 0 is treated as no limit and falls back to the disc width;
            // otherwise, for example, size 500 with a 600 px disc gives 500.
            if (size > 0) {
                measuredWidth = Math.min(size, vinylTurntable.getWidth());
            } else {
                measuredWidth = vinylTurntable.getWidth();
            }
        } else if (MeasureSpec.EXACTLY == mode) {
            // EXACTLY takes the given size even when it is larger than the disc, and onMeasure
            // then scales the disc up to match.
            measuredWidth = size;
        } else {
            measuredWidth = vinylTurntable.getWidth();
        }
    }

    //唱针抬起
    public void liftTonearm() {
        // Because the pending start is removed first, a lift within 100 ms of startPlayback
        // cancels that start; playing then stays false, and the delayed lift below does nothing.
        removeCallbacks(startRunnable);
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }
        if (tonearmStartAnimator != null) {
            tonearmStartAnimator.cancel();
        }
        // The lift always runs from 0 (arm down) to -stylusDegrees over 300 ms, whatever angle a
        // cancelled drop had reached. Cancelling the spin leaves baseDegrees alone, so the disc
        // keeps its angle.
        tonearmStopAnimator = ValueAnimator.ofInt(0, -stylusDegrees);
        tonearmStopAnimator.setDuration(300);
        tonearmStopAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        tonearmStopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (int) animation.getAnimatedValue();
                if (tonearmMatrix != null && tonearm != null) {
                    tonearmMatrix.setRotate(val, tonearm.getWidth() - ((float) tonearm.getHeight() / 2f),
                            (float) tonearm.getHeight() / 2f);
                    invalidate();
                }
            }
        });
        // Runs only if playing is still true after the 100 ms delay, so lifting while already
        // stopped leaves the arm where it is.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playing) {
                    if (tonearmStopAnimator != null) {
                        tonearmStopAnimator.start();
                        playing = false;
                    }
                }
            }
        }, 100);
    }


    /**
     * 修改bitmap的大小
     *
     * @param bitmap    原图
     * @param matrix    需要使用的矩阵
     * @param showScale 目标缩放比例
     * @return 新图
     */
    private Bitmap scaleBitmap(Bitmap bitmap, Matrix matrix, float showScale) {
        // Scales both axes by showScale with filtering and recycles the source, so the caller must
        // replace every reference to the old bitmap with the one returned.
        matrix.setScale(showScale, showScale);
        Bitmap unitBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return unitBitmap;
    }


    //开始旋转并放下唱针
    public void startPlayback() {
        // Builds new animators on each call. The spin covers one full turn every 15 s and repeats
        // forever from baseDegrees - 360 to baseDegrees: stopped at 100, it runs from -260, the
        // same position, to 100. The arm drops from -stylusDegrees to 0 in 300 ms.
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }
        spinAnimator = ValueAnimator.ofInt(baseDegrees - 360, baseDegrees);
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.setDuration(15000);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.addUpdateListener(spinListener);
        // Cancelling a lift still in progress keeps it from swinging the arm back up while the new
        // drop runs.
        if (tonearmStopAnimator != null) {
            tonearmStopAnimator.cancel();
        }
        tonearmStartAnimator = ValueAnimator.ofInt(-stylusDegrees, 0);
        tonearmStartAnimator.setDuration(300);
        tonearmStartAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        tonearmStartAnimator.addUpdateListener(tonearmListener);
        // Both animators start together after 100 ms on the UI thread, and playing turns true only
        // at that point, which is the flag liftTonearm checks.
        postDelayed(startRunnable = new Runnable() {
            @Override
            public void run() {
                spinAnimator.start();
                tonearmStartAnimator.start();
                playing = true;
            }
        }, 100);
    }

    public void releaseBitmaps() {
        // onMeasure, onDraw and the spin listener read these bitmaps without null checks, and the
        // tonearm can only come from the XML attribute, so the view should not be laid out or
        // drawn again after this call.
        cancelAnimators();
        if (thumbnail != null && !thumbnail.isRecycled()) {
            thumbnail.recycle();
        }
        if (vinylTurntable != null && !vinylTurntable.isRecycled()) {
            vinylTurntable.recycle();
        }
        if (tonearm != null && !tonearm.isRecycled()) {
            tonearm.recycle();
        }
        thumbnail = vinylTurntable = tonearm = null;
    }

    public void setThumbnail(Drawable image) {
        if (image != null)
            setThumbnail(drawableToBitmap(image));
    }

    public void setVinylTurntable(Drawable bitmap) {
        if (bitmap != null)
            setVinylTurntable(drawableToBitmap(bitmap));
    }

    public void setThumbnail(int drawableRes) {
        // -1 means no resource and is ignored; a failed lookup is printed and leaves the thumbnail
        // unchanged.
        if (drawableRes != -1) {
            Drawable drawable = null;
            try {
                drawable = getResources().getDrawable(drawableRes);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (drawable != null)
                setThumbnail(drawable);
        }
    }

    public void setVinylTurntable(int drawableRes) {
        // Handled the same way as setThumbnail(int): -1 is ignored, and a failed lookup keeps the
        // current disc.
        if (drawableRes != -1) {
            Drawable drawable = null;
            try {
                drawable = getResources().getDrawable(drawableRes);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (drawable != null)
                setVinylTurntable(drawable);
        }
    }

    //计算压缩比
    private float computeShrinkRatio(float originalLimit, float targetLimit, float curRatio) {
        // Scales the given side to targetLimit, then divides further the more the width exceeds
        // the limit: by 4 above ratio 5, by 3 above 4, by 1.8 above 3, and not at all up to 3. For
        // example, side 1000, limit 374.3 and ratio 4.5 give 0.3743 / 3 ≈ 0.125.
        float scale = targetLimit / originalLimit;
        if (curRatio > 5) {
            scale = scale / 4;
        } else if (curRatio > 4) {
            scale = scale / 3;
        } else if (curRatio > 3) {
            scale = scale / 1.8f;
        }
        return scale;
    }
}
