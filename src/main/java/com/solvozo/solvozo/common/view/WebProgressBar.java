/*
 * Draws a single rectangle whose width is the progress percentage of the view's width. The creep
 * animation, the finish animation and the real progress all go through raiseTo, so the shown value
 * only rises until startProgress resets it to 0. At most one ValueAnimator is live, because
 * startProgress, finishProgress and detaching each cancel the previous one first.
 */
package com.solvozo.solvozo.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Thin page-load bar above a web view. startProgress creeps towards 80% on its own while the page
 * loads, setNormalProgress moves it to the real progress (never backwards), and finishProgress runs
 * it to the end and then calls the OnEndListener.
 */
public class WebProgressBar extends View {
    private static final int BAR_COLOR = 0xFFFFC107;
    /**
     * Real progress from setNormalProgress may go past this value; after the 3000 ms creep the bar
     * stays at 80 until the real progress or finishProgress moves it.
     */
    private static final float CREEP_TARGET = 80f;
    private static final long CREEP_DURATION = 3000;
    private static final long FINISH_DURATION = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Shown progress, 0 to 100. */
    private float progress;
    private ValueAnimator animator;
    private OnEndListener onEndListener;

    public WebProgressBar(Context context) {
        super(context);
        paint.setColor(BAR_COLOR);
    }

    public WebProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(BAR_COLOR);
    }

    public WebProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(BAR_COLOR);
    }

    public void setOnEndListener(OnEndListener onEndListener) {
        this.onEndListener = onEndListener;
    }

    public void startProgress() {
        cancelAnimator();
        // The value is reset before the creep starts, because raiseTo alone could never lower it
        // for a new page.
        progress = 0;
        invalidate();
        animator = ValueAnimator.ofFloat(0, CREEP_TARGET);
        animator.setDuration(CREEP_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // If the real progress is already higher, say 60 against a creep value of 35, the
                // creep changes nothing until it passes 60.
                raiseTo((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void setNormalProgress(int newProgress) {
        // The value is capped at 100, and raiseTo ignores any value below the shown progress.
        raiseTo(Math.min(100, newProgress));
    }

    public void finishProgress() {
        cancelAnimator();
        // The run starts from the shown value, so it covers only what is left: for example 72 to
        // 100 in 300 ms.
        animator = ValueAnimator.ofFloat(progress, 100);
        animator.setDuration(FINISH_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                raiseTo((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator.cancel() calls onAnimationCancel and then onAnimationEnd, so this flag
            // keeps a cancelled finish (a new page start or a detach) from reporting an end.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onEndListener != null) {
                    onEndListener.onEnd();
                }
            }
        });
        animator.start();
    }

    private void raiseTo(float value) {
        // The value only increases, and the view is invalidated only when it actually changes.
        if (value > progress) {
            progress = value;
            invalidate();
        }
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops any running animator so it no longer updates the bar or calls back once the view
        // is off the window.
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At progress 40 on a view 1080 px wide, the bar ends at 432 px and spans the full height.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }

    public interface OnEndListener {
        void onEnd();
    }
}
