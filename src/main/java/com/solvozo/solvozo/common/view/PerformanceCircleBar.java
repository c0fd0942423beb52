/*
 * Draws a full background ring, a progress arc that runs clockwise from the top, and the
 * percentage text centred inside. onSizeChanged fits the arc rectangles and the text baseline to
 * the view. setProgress stores a target and animates progressValue toward it, and onDraw renders
 * progressValue.
 */
package com.solvozo.solvozo.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.NumberUtil;
import com.solvozo.solvozo.common.Util.PixelUtil;

/**
 *
 * 描述：环形进度条，动画显示百分比
 *
 */

public class PerformanceCircleBar extends View {
    private int backgroundColor;
    private float backgroundStrokeWidth;
    private int progressColor;
    private float progressStrokeWidth;

    /**
     * Target passed to setProgress; progressValue is the value actually drawn.
     */
    private float mProgress;

    private Rect mBounds;
    private Paint backgroundPaint;
    private Paint progressPaint;
    private RectF backgroundArcRect;
    private RectF progressArcRect;

    private float progressValue;
    private Paint textPaint;

    /**
     * Computed in onSizeChanged, so it stays 0 until the view has a size.
     */
    private int textBaselineY;

    public PerformanceCircleBar(Context context) {
        this(context, null);
    }

    public PerformanceCircleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PerformanceCircleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs);
    }

    /**
     * Attribute indices: 0 is the progress stroke width, 1 the progress colour, 2 the background
     * colour, 3 the background stroke width. Both widths default to PixelUtil.dp2px(7.0F).
     */
    private void initPaints(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.PerformanceCircleBar);
        progressColor = array.getColor(1,
                ContextCompat.getColor(context, R.color.color_red_light));
        progressStrokeWidth = array.getDimension(0,
                PixelUtil.dp2px(7.0F));
        backgroundColor = array.getColor(2,
                ContextCompat.getColor(context, R.color.gray_deep));
        backgroundStrokeWidth = array.getDimension(3,
                PixelUtil.dp2px(7.0F));
        array.recycle();

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        // Round caps make both ends of the progress arc rounded.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressStrokeWidth);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(backgroundStrokeWidth);

        textPaint = new Paint();
        textPaint.setColor(ContextCompat.getColor(context, R.color.color_red_light));
        textPaint.setTextSize(PixelUtil.dp2px(15.0F));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);

        mBounds = new Rect();
        backgroundArcRect = new RectF();
        progressArcRect = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        getDrawingRect(mBounds);
        // A stroke is centred on its path, so each rectangle is inset by half its stroke to keep
        // the ring inside the view. A 100 px view with a 14 px stroke gives 7 to 93.
        backgroundArcRect.set(
                mBounds.left + backgroundStrokeWidth / 2,
                mBounds.top + backgroundStrokeWidth / 2,
                mBounds.right - backgroundStrokeWidth / 2,
                mBounds.bottom - backgroundStrokeWidth / 2
        );
        progressArcRect.set(
                mBounds.left + progressStrokeWidth / 2,
                mBounds.top + progressStrokeWidth / 2,
                mBounds.right - progressStrokeWidth / 2,
                mBounds.bottom - progressStrokeWidth / 2
        );

        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float top = metrics.top;//基线到字体上边框的距离
        float bottom = metrics.bottom;//基线到字体下边框的距离
        // metrics.top is negative and metrics.bottom positive, so subtracting their half-sum
        // centres the text box vertically. For centre 50, top -20 and bottom 5: 50 + 10 - 2.5 =
        // 57.5, which truncates to 57.
        textBaselineY = (int) (mBounds.centerY() - top / 2 - bottom / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(backgroundArcRect, 0, 360, false, backgroundPaint);
        // Starts at -90 degrees, the top, and sweeps progressValue percent of a circle; 25 sweeps
        // 90 degrees.
        canvas.drawArc(progressArcRect, -90, progressValue * 360 / 100, false, progressPaint);
        // A progressValue of exactly 0 draws a placeholder instead of a number.
        canvas.drawText(progressValue == 0 ? "- -%" : NumberUtil.formatFloat(progressValue) + "%", mBounds.centerX(), textBaselineY, textPaint);
    }

    /**
     * A linear animator runs from 0 to 360 over 1000 ms. While the animated value is at most
     * floor(target), the display shows the whole-number floor of that value. The first frame past
     * it sets the exact target and cancels. For a target of 42.7, the display counts up to 42,
     * then shows 42.7. A target of 360 or more never takes the else branch, so it ends on the last
     * frame's floor.
     */
    public void setProgress(float progress) {
        mProgress = progress;
        final ValueAnimator progressAnimator = ValueAnimator.ofFloat(0, 360);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (value <= Math.floor(mProgress)) {
                    progressValue = (float) Math.floor(value);
                } else {
                    progressValue = mProgress;
                    progressAnimator.cancel();
                }
                // postInvalidate queues a redraw; onDraw then picks up the new progressValue.
                postInvalidate();
            }
        });
        progressAnimator.setDuration(1000);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.start();
    }

    /**
     * Returns the target, not the value currently drawn.
     */
    public float getProgress() {
        return mProgress;
    }
}
