/*
 * Draws an agent-level bar: a rounded track along the bottom barHeight pixels, split by white
 * ticks into totalLevel equal segments, a red gradient fill that grows toward the current level,
 * numbered labels 0 to totalLevel, and a dot marker above the whole-number level. setLevel resets
 * the drawn fill to zero, and each onDraw then advances it by about a tenth of a level and posts
 * another frame until it reaches level. setTotalLevel widens the view beyond the screen width for
 * more than ten levels, and the fill animation scrolls the enclosing HorizontalScrollView.
 */
package com.solvozo.solvozo.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.PixelUtil;

/**
 * 代理级别-进度条
 * <p>
 * 进度条的终点位置表示总级别，默认为10级
 */
public class LevelProgressBar extends View {
    /**
     * Divisor for every segment, tick, label and marker position, so it must stay above zero.
     */
    private int totalLevel = 10;

    // 当前级别
    private float level;

    // 当前绘制的进度
    private float animatedLevel;

    // 进度矩形的四个边坐标
    private RectF trackRect;

    // 起点坐标
    private float barLeft;

    // 终点坐标
    private float barRight;

    // 级别数字的画笔
    private Paint textPaint;

    // 级别分隔刻度的画笔
    private Paint tickPaint;

    // 进度条的高度
    private int barHeight;

    // 标记图与进度条的间距
    private int bitmapGap;

    // 进度矩形圆角半径
    private float cornerRadius;

    private Rect textBounds;

    /**
     * Set in onSizeChanged and read by drawLabels for the label baseline, so drawing relies on a
     * size pass having run first.
     */
    private Paint.FontMetricsInt fontMetrics;

    // 进度条背景的画笔
    private Paint backgroundPaint;

    // 进度画笔
    private Paint progressPaint;

    private float textSize;

    /**
     * Label colour for levels above the current one; mTextColor colours the current level's label.
     */
    private int textColor;
    private int mTextColor;

    // 屏幕宽度
    private int mScreenWidth;

    /**
     * Marker drawn above the current level; its height sets the view height in onMeasure and its
     * width sets the minimum inset of the track ends.
     */
    private Bitmap mBitmap;

    public LevelProgressBar(Context context) {
        this(context, null);
    }

    public LevelProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute falls back to the default given beside it when the layout does not set
        // it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LevelProgressBar);

        textSize = a.getDimension(
                R.styleable.LevelProgressBar_android_textSize,
                PixelUtil.dp2px(9));
        textColor = a.getColor(
                R.styleable.LevelProgressBar_android_textColor,
                ContextCompat.getColor(context, R.color.text_color_hint));
        mTextColor = a.getColor(
                R.styleable.LevelProgressBar_selected_level_color,
                ContextCompat.getColor(context, R.color.white));
        cornerRadius = a.getDimension(
                R.styleable.LevelProgressBar_cornerRadius,
                PixelUtil.dp2px(7));
        barHeight = (int) a.getDimension(
                R.styleable.LevelProgressBar_barHeight,
                PixelUtil.dp2px(6));
        a.recycle();

        // init must run after the attributes are read, because it copies textColor and textSize
        // into textPaint.
        init(context);
    }

    private void init(Context context) {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.gray_light));
        backgroundPaint.setStyle(Paint.Style.FILL);

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(ContextCompat.getColor(context, R.color.white));
        tickPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);

        textBounds = new Rect();

        bitmapGap = PixelUtil.dp2px(2);

        trackRect = new RectF();

        // Starts as the red dot; setLevel and onAttachedToWindow choose gray_dot or red_dot by
        // level.
        mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.red_dot);

        // 获取屏幕宽度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Used only by setTotalLevel to size the view relative to the screen.
        mScreenWidth = dm.widthPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is taken from the spec whatever its mode, while height is always marker plus gap
        // plus bar, for example 20 + 4 + 12 = 36px.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = mBitmap.getHeight() + bitmapGap + barHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        String text = String.valueOf(totalLevel);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        fontMetrics = textPaint.getFontMetricsInt();
        barLeft = getPaddingLeft();
        barRight = getMeasuredWidth() - getPaddingRight();

        // Insets both ends by half the marker width so a marker centred on label 0 or on the last
        // label is not cut off; a 24px marker with zero left padding gives barLeft 12 and barRight
        // width minus 12, ignoring the right padding.
        if(getPaddingLeft() < mBitmap.getWidth()/2){
            barLeft = mBitmap.getWidth()/2;
            barRight = getMeasuredWidth() - mBitmap.getWidth()/2;
        }
        // The gradient spans the whole track, so a partial fill shows only its left colours; it is
        // rebuilt here because it depends on barLeft and barRight.
        Shader mShader = new LinearGradient(barLeft, getMeasuredHeight()-barHeight,
                barRight, getMeasuredHeight(),
                ContextCompat.getColor(getContext(), R.color.color_red_thin),
                ContextCompat.getColor(getContext(), R.color.text_color_red),
                Shader.TileMode.CLAMP);
        progressPaint.setShader(mShader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画背景
        trackRect.set(barLeft, getMeasuredHeight() - barHeight, barRight, getMeasuredHeight());
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, backgroundPaint);
        // Order sets layering: the fill covers the track, ticks cut through the fill, and the
        // marker and labels are drawn last.
        drawProgress(canvas);
        drawTicks(canvas);

        // The marker is centred on the floor of level, not on the animated fill, so it appears at
        // its final place at once; level 3.7 on a 300px track from x 12 with 10 levels puts its
        // centre at x 102.
        canvas.drawBitmap(mBitmap, (float) (barLeft+(barRight-barLeft)*Math.floor(level)/totalLevel-mBitmap.getWidth()/2), 0, textPaint);
        drawLabels(canvas);

        if(animatedLevel < level){
            if(animatedLevel >= level){
                animatedLevel = level;
            }
            // drawProgress has already stepped animatedLevel this frame, so another frame is
            // requested only while it is still short of level.
            postInvalidate();
        }

    }

    /**
     * Draw progress bar
     */
    private void drawProgress(Canvas canvas) {
        // Captured before the step, so the frame that reaches level still draws and scrolls as
        // animating.
        boolean animating = animatedLevel < level;
        if(animating){
            // From 0 to level 3 this takes 30 frames: 29 steps reach 2.9029, and the 30th
            // overshoots to 3.003 and is clamped to 3.
            animatedLevel += 0.1001;
            if(animatedLevel > level){
                animatedLevel = level;
            }
        }else{
            // With no animation pending, the fill snaps to level.
            animatedLevel = level;
        }
        // Level 4 of 10 on a 300px track gives a fill 120px wide.
        float progress = animatedLevel / totalLevel;
        float progressWidth = (barRight - barLeft) * progress;
        // Past level 8, each animation frame scrolls a tenth of one level width. The view's
        // grandparent must be a HorizontalScrollView here, or the cast throws.
        if(animating && animatedLevel > 8){
            ((HorizontalScrollView) getParent().getParent()).scrollBy((int)(0.1 * ((barRight-barLeft)/totalLevel)), 0);
        }

        // Same clipping as DownloadProgressView: a fill narrower than the corner diameter is drawn
        // at full diameter and clipped so its left end stays rounded.
        if (progressWidth <= cornerRadius * 2) {
            // 进度宽度不足圆角直径时，裁剪绘制以让进度左侧保持圆角
            canvas.save();

            trackRect.right = progressWidth + barLeft;

            // 裁剪区域只保留当前进度的宽度
            canvas.clipRect(trackRect);

            // 画一个完整的最小圆角矩形，超出进度的部分被裁掉
            trackRect.right = cornerRadius * 2 + barLeft;
            canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, progressPaint);
            canvas.restore();
        } else {
            trackRect.right = progressWidth + barLeft;
            canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, progressPaint);
        }

    }

    /**
     * Draws totalLevel minus 1 ticks, each 1dp wide starting at a segment boundary, so neither end
     * of the track gets one; it overwrites trackRect, which onDraw resets on the next frame.
     */
    private void drawTicks(Canvas canvas) {
        // 在相邻级别之间画分隔刻度
        for (int i = 1; i < totalLevel; i++) {
            float startPos = barLeft + (barRight - barLeft) * i / totalLevel;
            trackRect.set(
                    startPos,
                    getMeasuredHeight() - barHeight,
                    startPos + PixelUtil.dp2px(1),
                    getMeasuredHeight());
            canvas.drawRect(trackRect, tickPaint);
        }
    }

    /**
     * Labels sit on every segment boundary, centred by the paint's alignment; below the floor of
     * level they use the light red colour, at it mTextColor, and above it textColor.
     */
    private void drawLabels(Canvas canvas) {
        float barWidth = barRight - barLeft;
        // 画各级别的数字
        for (int i = 0; i <= totalLevel; i++) {
            if(Math.floor(level) == i){
                textPaint.setColor(mTextColor);
            }else if( i < Math.floor(level)){
                textPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_red_light));
            }else{
                textPaint.setColor(textColor);
            }
            // The baseline depends only on the font height and marker height, so labels sit in the
            // band above the track, not on it.
            canvas.drawText(
                    String.valueOf(i),
                    barLeft + barWidth * i / totalLevel,
                    (fontMetrics.bottom - fontMetrics.top) / 2 +mBitmap.getHeight()/3, // 基线
                    textPaint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach has recycled and cleared the marker, it is decoded again here, choosing
        // the dot by level as setLevel does.
        if(mBitmap == null){
            mBitmap = BitmapFactory.decodeResource(getResources(),
                    level == 0f ? R.mipmap.gray_dot : R.mipmap.red_dot);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Between this call and the next attach or setLevel, mBitmap is null, so measuring or
        // drawing in that gap would throw.
        mBitmap.recycle();
        mBitmap = null;
    }

    /**
     * 外部方法，设置当前级别
     */
    public void setLevel(float newLevel) {
        level = newLevel;
        // Levels above totalLevel are clamped; there is no lower bound.
        if(level > totalLevel){
            level = totalLevel;
        }
        // Every call restarts the fill from empty, even when the level is unchanged.
        animatedLevel = 0f;
        // Level 0 loads the gray_dot marker; any other level loads red_dot.
        if(level == 0f){
            mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.gray_dot);
        }else{
            mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.red_dot);
        }
        // Starts the frame chain that onDraw keeps alive with postInvalidate.
        invalidate();
    }

    /**
     * 外部方法，设置总级别
     */
    public void setTotalLevel(int newLevel) {
        totalLevel = newLevel;
        // Ten levels or fewer span one screen width, and each extra level adds a tenth: 15 levels
        // on a 1080px screen give 1620px.
        int width = mScreenWidth * (totalLevel < 10 ? 10 : totalLevel) / 10;
        // The height passed here does not decide the drawn height, because onMeasure sets height
        // from the marker, gap and bar; the new params trigger a layout, which reruns
        // onSizeChanged and rebuilds the gradient.
        setLayoutParams(new FrameLayout.LayoutParams(width, barHeight));
    }

}
