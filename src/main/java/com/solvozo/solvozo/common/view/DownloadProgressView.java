/*
 * Draws a horizontal progress bar as a gray rounded track with a yellow rounded fill whose width
 * follows a percentage set through setProgress. onSizeChanged fixes the track ends from the
 * padding, onDraw paints the track and then calls drawProgress, and setProgress stores the value
 * and requests a redraw. trackRect is a single rectangle reused for both shapes, so each frame
 * resets it before drawing.
 */
package com.solvozo.solvozo.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.PixelUtil;

/**
 * DownloadProgressView
 * 【下载】进度条的背景样式为：圆角、灰色
 * 进度样式为：圆角、黄色
 * <p>
 * 如果进度小于最小值，进度条左侧仍保持圆角样式
 */
public class DownloadProgressView extends View {
    // 当前进度
    private float mProgress;

    // 进度矩形的四个边坐标
    private RectF trackRect;

    // 起点坐标
    private float barLeft;

    // 终点坐标
    private float barRight;

    // 进度矩形圆角半径
    private float cornerRadius;

    // 进度条背景的画笔
    private Paint backgroundPaint;

    // 进度画笔
    private Paint progressPaint;

    public DownloadProgressView(Context context) {
        this(context, null);
    }

    public DownloadProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.gray_4));
        backgroundPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.common_yellow));

        // One radius serves both corners of the track and of the fill, so a fill narrower than
        // twice this value needs the clipping branch in drawProgress.
        cornerRadius = PixelUtil.dp2px(7);
        trackRect = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The ends depend only on padding and measured width, so they are recomputed whenever the
        // size changes; the track then spans barLeft to barRight at full view height.
        barLeft = getPaddingLeft();
        barRight = getMeasuredWidth() - getPaddingRight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画背景
        trackRect.set(barLeft, 0, barRight, getMeasuredHeight());
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, backgroundPaint);
        drawProgress(canvas);
    }


    /**
     * Draw progress bar
     */
    private void drawProgress(Canvas canvas) {
        // mProgress is read as a percentage: 50 on a 200px track gives a fill 100px wide.
        float progress = mProgress * 1.0f / 100;
        float progressWidth = (barRight - barLeft) * progress;
        // A rounded rectangle narrower than its corner diameter would lose its left rounding, so
        // the fill is drawn at full diameter and clipped back. For example, if dp2px(7) gives
        // 14px, a 200px track at 5% gives 10px, below 28px, so a 28px rounded shape is clipped to
        // 10px.
        if (progressWidth <= cornerRadius * 2) {
            // 进度宽度不足圆角直径时，裁剪绘制以让进度左侧保持圆角
            canvas.save();

            trackRect.right = progressWidth + barLeft;

            // 裁剪区域只保留当前进度的宽度
            canvas.clipRect(trackRect);

            // 画一个完整的最小圆角矩形，超出进度的部分被裁掉
            trackRect.right = cornerRadius * 2 + barLeft;
            canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, progressPaint);
            // Restoring removes the clip so later drawing is not limited to the fill width.
            canvas.restore();
        } else {
            trackRect.right = progressWidth + barLeft;
            canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, progressPaint);
        }
    }

    /**
     * 设置当前进度
     */
    public void setProgress(float progress) {
        // invalidate schedules onDraw, which reads mProgress again; there is no animation between
        // values.
        mProgress = progress;
        invalidate();
    }
}
