/*
 * A LinearLayout whose width is capped at maxWidth, read from styled attribute index 0.
 * PixelUtil.dp2px(180.0F) is used when that attribute is not set.
 */
package com.solvozo.solvozo.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.PixelUtil;

public class MaxWidthLinearLayout extends LinearLayout
{
    private float maxWidth;

    public MaxWidthLinearLayout(Context context)
    {
        this(context, null);
    }

    public MaxWidthLinearLayout(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MaxWidthLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(
                attrs, R.styleable.MaxWidthLinearLayout);
        maxWidth = attributes.getDimension(0,
                PixelUtil.dp2px(180.0F));
        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The parent's width spec is replaced with AT_MOST maxWidth. Narrower content keeps its
        // own width, and wider content is limited to the cap.
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) maxWidth, MeasureSpec.AT_MOST),
                heightMeasureSpec);
    }
}
