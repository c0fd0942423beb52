/*
 * Reads the page count and the current real position from the owning UltraViewPager at every draw,
 * so it keeps no page state of its own. The setters store a value and invalidate, and build() adds
 * the one page change listener that redraws on each selection and reports the real position to the
 * PageListener. The auto scroll delay and the scroll duration are passed straight on to the pager.
 * The dots form one row or column, sized from the images or the shape plus spacing, and are placed
 * by gravity inside the margins.
 */
package com.solvozo.solvozo.common.view.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;

import unnamed.BannerConfig;

/**
 * Page dots of an UltraViewPager, drawn over the pages. One dot per real page; the current one in
 * the focus colour (or focus image). Configure it with the chained setters and finish with
 * build(), which starts following the pager.
 */
@SuppressLint("ViewConstructor")
public class UltraViewPagerIndicator extends View implements BannerConfig {
    /** setIndicatorStyle: round dots of the indicator radius. */
    public static final int STYLE_CIRCLE = 0;
    /** setIndicatorStyle: rectangles of the indicator width and height. */
    public static final int STYLE_RECT = 1;

    private final UltraViewPager pager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private UltraViewPager.Orientation orientation = UltraViewPager.Orientation.HORIZONTAL;
    private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private int style = STYLE_CIRCLE;
    private int focusColor = Color.WHITE;
    private int normalColor = Color.GRAY;
    private int radius;
    private int indicatorWidth;
    private int indicatorHeight;
    private int spacing;
    private int marginLeft, marginTop, marginRight, marginBottom;
    private Bitmap focusImage;
    private Bitmap normalImage;
    private UltraViewPager.PageListener pageListener;
    private boolean built;

    UltraViewPagerIndicator(Context context, UltraViewPager pager) {
        super(context);
        this.pager = pager;
        // The default sizes are in dp and are truncated to pixels here: at density 1.5 the radius
        // 4.5 becomes 4 px, the rectangles 18 by 4 px and the spacing 6 px.
        float density = context.getResources().getDisplayMetrics().density;
        radius = (int) (3 * density);
        indicatorWidth = (int) (12 * density);
        indicatorHeight = (int) (3 * density);
        spacing = (int) (4 * density);
    }

    // ---- BannerConfig ----

    @Override
    public UltraViewPagerIndicator setPageListener(UltraViewPager.PageListener pageListener) {
        // The listener is read at each selection, so it may be set before or after build().
        this.pageListener = pageListener;
        return this;
    }

    @Override
    public UltraViewPagerIndicator setIndicatorWidth(int width) {
        // The rectangle size is used only for STYLE_RECT, and only when the two images are not
        // both set.
        indicatorWidth = width;
        invalidate();
        return this;
    }

    @Override
    public UltraViewPagerIndicator setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
        return this;
    }

    @Override
    public UltraViewPagerIndicator setIndicatorRadius(int radius) {
        // The radius is used only for circles, whose item box is then 2 * radius square.
        this.radius = radius;
        invalidate();
        return this;
    }

    @Override
    public UltraViewPagerIndicator setIndicatorSpacing(int spacing) {
        this.spacing = spacing;
        invalidate();
        return this;
    }

    /**
     * STYLE_CIRCLE or STYLE_RECT.
     */
    @Override
    public UltraViewPagerIndicator setIndicatorStyle(int style) {
        // Any value other than STYLE_RECT draws circles.
        this.style = style;
        invalidate();
        return this;
    }

    @Override
    public UltraViewPagerIndicator setFocusColor(int color) {
        focusColor = color;
        invalidate();
        return this;
    }

    @Override
    public UltraViewPagerIndicator setNormalColor(int color) {
        normalColor = color;
        invalidate();
        return this;
    }

    /**
     * Page turn interval of the banner in milliseconds; 0 turns auto scroll off.
     */
    @Override
    public UltraViewPagerIndicator setAutoScrollDelay(int delay) {
        // This acts on the pager at once, not at build().
        pager.setAutoScrollDelay(delay);
        return this;
    }

    /**
     * Duration of one page turn of the banner in milliseconds.
     */
    @Override
    public UltraViewPagerIndicator setScrollDuration(int duration) {
        // The pager's scroller is replaced at once, not at build().
        pager.setScrollDuration(duration);
        return this;
    }

    /**
     * With both images set, they are drawn instead of the coloured dots.
     */
    @Override
    public UltraViewPagerIndicator setFocusImage(Bitmap image) {
        // If only one of the two images is set, onDraw uses the colours and shapes instead.
        focusImage = image;
        invalidate();
        return this;
    }

    @Override
    public UltraViewPagerIndicator setNormalImage(Bitmap image) {
        normalImage = image;
        invalidate();
        return this;
    }

    @Override
    public UltraViewPagerIndicator setMargin(int left, int top, int right, int bottom) {
        // The margins are in pixels, not scaled by density, and they shrink the box inside which
        // gravity places the dots.
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        invalidate();
        return this;
    }

    /**
     * Starts following the pager's page changes. Calling it again changes nothing.
     */
    @Override
    public void build() {
        // The flag keeps a repeated build() from adding a second listener, which would report each
        // page twice.
        if (!built) {
            built = true;
            pager.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    invalidate();
                    if (pageListener != null) {
                        // This reports the pager's current item modulo the real count, not the raw
                        // looped position: with 3 real pages, raw 301 is reported as 1.
                        pageListener.onPageSelected(pager.getRealCurrentItem());
                    }
                }
            });
        }
        // The view redraws on every call, so changes made after the first build show up.
        invalidate();
    }

    /** Orientation of the row of dots. */
    public UltraViewPagerIndicator setOrientation(UltraViewPager.Orientation orientation) {
        this.orientation = orientation;
        invalidate();
        return this;
    }

    /** Where the dots sit inside the banner (Gravity flags), after the margins. */
    public UltraViewPagerIndicator setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pager.getRealCount();
        // Nothing is drawn before build(), or when the pager has no adapter or no real pages.
        if (!built || count == 0) {
            return;
        }
        // Images are used only when both are set; the item box takes the larger of their sizes, so
        // focused and normal items share the same slot.
        boolean useImages = focusImage != null && normalImage != null;
        float itemWidth, itemHeight;
        if (useImages) {
            itemWidth = Math.max(focusImage.getWidth(), normalImage.getWidth());
            itemHeight = Math.max(focusImage.getHeight(), normalImage.getHeight());
        } else if (style == STYLE_RECT) {
            itemWidth = indicatorWidth;
            itemHeight = indicatorHeight;
        } else {
            itemWidth = itemHeight = 2 * radius;
        }
        boolean horizontal = orientation == UltraViewPager.Orientation.HORIZONTAL;
        // For 4 horizontal circles of radius 6 px with spacing 8 px, the group is 4 * 12 + 3 * 8 =
        // 72 px wide and 12 px high.
        float totalWidth = horizontal ? count * itemWidth + (count - 1) * spacing : itemWidth;
        float totalHeight = horizontal ? itemHeight : count * itemHeight + (count - 1) * spacing;

        float left = marginLeft, top = marginTop;
        float right = getWidth() - marginRight, bottom = getHeight() - marginBottom;
        // Horizontal gravity is resolved against the layout direction, so START and END become
        // LEFT or RIGHT; any other horizontal value centres the group between the margins.
        int absGravity = Gravity.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(this));
        float x;
        switch (absGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                x = left;
                break;
            case Gravity.RIGHT:
                x = right - totalWidth;
                break;
            default:
                x = left + (right - left - totalWidth) / 2f;
                break;
        }
        float y;
        // Vertical gravity is read from the raw flags, and anything other than TOP or BOTTOM
        // centres the group: a view 300 px high with no margins and a group 12 px high gives y =
        // (300 - 12) / 2 = 144.
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                y = top;
                break;
            case Gravity.BOTTOM:
                y = bottom - totalHeight;
                break;
            default:
                y = top + (bottom - top - totalHeight) / 2f;
                break;
        }

        // The current position is read once per draw, as the pager's current item modulo the real
        // count.
        int current = pager.getRealCurrentItem();
        for (int i = 0; i < count; i++) {
            // Each item steps by its box plus the spacing; with the numbers above, the third dot's
            // box starts 2 * (12 + 8) = 40 px after x.
            float itemLeft = horizontal ? x + i * (itemWidth + spacing) : x;
            float itemTop = horizontal ? y : y + i * (itemHeight + spacing);
            boolean focused = i == current;
            if (useImages) {
                Bitmap image = focused ? focusImage : normalImage;
                // A smaller image is centred in the shared box.
                canvas.drawBitmap(image, itemLeft + (itemWidth - image.getWidth()) / 2f,
                        itemTop + (itemHeight - image.getHeight()) / 2f, null);
            } else {
                paint.setColor(focused ? focusColor : normalColor);
                if (style == STYLE_RECT) {
                    canvas.drawRect(itemLeft, itemTop, itemLeft + itemWidth, itemTop + itemHeight, paint);
                } else {
                    // The circle's centre sits one radius in from the box corner, which fits the 2
                    // * radius box.
                    canvas.drawCircle(itemLeft + radius, itemTop + radius, radius, paint);
                }
            }
        }
    }
}
