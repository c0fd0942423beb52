/*
 * A ScrollView whose height is capped at maxHeight. It tells an optional listener whether it sits
 * at the top, at the bottom or in between. The cap comes from styled attribute index 0, and
 * PixelUtil.dp2px(150.0F) is used when that attribute is not set. The listener is called from
 * onOverScrolled through notifyScrollState.
 */
package com.solvozo.solvozo.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.PixelUtil;

public class MaxHeightScrollView extends ScrollView
{
    /**
     * Starts true, so the view counts as at the top before any scroll.
     */
    private boolean isOnTop = true;
    private boolean isOnBottom = false;

    public void setSmartScrollChangedListener(SmartScrollChangedListener smartScrollChangedListener)
    {
        this.listener = smartScrollChangedListener;
    }

    private SmartScrollChangedListener listener;

    public interface SmartScrollChangedListener
    {
        void onScrolledToBottom();

        void onScrolledToTop();

        void onScrolledToMiddle();
    }

    /**
     * Pixel value that every measurement uses as its height limit.
     */
    private float maxHeight;

    public MaxHeightScrollView(Context context)
    {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(
                attrs, R.styleable.MaxHeightScrollView);
        maxHeight = attributes.getDimension(0,
                PixelUtil.dp2px(150.0F));
        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The parent's height spec is replaced entirely with AT_MOST maxHeight. Content shorter
        // than the cap measures to its own height. With a 300 px cap, a 500 px child gives a 300
        // px view that scrolls.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) maxHeight,
                MeasureSpec.AT_MOST));
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY)
    {
        // clampedY is true when the scroll was held at a bound. At scrollY 0 the view is at the
        // top only if it was clamped; elsewhere a clamp means the bottom.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        if (scrollY == 0)
        {
            isOnTop = clampedY;
            isOnBottom = false;
        } else
        {
            isOnTop = false;
            isOnBottom = clampedY;
        }
        notifyScrollState();
    }

    /**
     * Top wins over bottom. This runs on every overscroll callback, so the listener gets repeated
     * calls, not just one per change.
     */
    private void notifyScrollState()
    {
        if (listener != null)
        {
            if (isOnTop)
            {
                listener.onScrolledToTop();
            } else if (isOnBottom)
            {
                listener.onScrolledToBottom();
            } else
            {
                listener.onScrolledToMiddle();
            }
        }
    }
}
