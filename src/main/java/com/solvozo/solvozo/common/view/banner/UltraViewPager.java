package com.solvozo.solvozo.common.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import java.lang.reflect.Field;

import unnamed.AutoScrollHandler;
import unnamed.LoopPagerAdapter;

/**
 * Banner: a ViewPager that can loop endlessly (through LoopPagerAdapter), turn pages on its own
 * (through AutoScrollHandler) and show a page indicator on top (UltraViewPagerIndicator, set up
 * with initIndicator(), getIndicator() and the indicator's build).
 */
public class UltraViewPager extends RelativeLayout {

    /** Indicator orientation. */
    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    /** Scroll direction of the pages. */
    public enum ScrollMode {
        HORIZONTAL, VERTICAL
    }

    /**
     * Told the real (not looped) position of each newly selected page.
     */
    public interface PageListener {
        void onPageSelected(int position);
    }


    private final BannerViewPager viewPager;
    private UltraViewPagerIndicator indicator;
    private LoopPagerAdapter loopAdapter;
    private AutoScrollHandler autoScrollHandler;
    private boolean infiniteLoop;
    private int autoScrollDelay;

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setScrollMode(ScrollMode mode) {
        viewPager.setVertical(mode == ScrollMode.VERTICAL);
    }

    /**
     * Creates the indicator (once) and lays it over the pages. Configure it through getIndicator()
     * and finish with its build.
     */
    public void initIndicator() {
        if (indicator == null) {
            indicator = new UltraViewPagerIndicator(getContext(), this);
            addView(indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Null until initIndicator() has run.
     */
    public UltraViewPagerIndicator getIndicator() {
        return indicator;
    }

    /**
     * Sets the pages and turns them every autoScrollMillis milliseconds. With infinite loop on, the
     * pager starts in the middle of the looped range so it can be swiped both ways.
     */
    public void setAdapter(PagerAdapter adapter, int autoScrollMillis) {
        loopAdapter = new LoopPagerAdapter(adapter);
        loopAdapter.setLoopListener(new LoopPagerAdapter.OnLoopListener() {
            @Override
            public void onLoopStart() {
                if (viewPager.getCurrentItem() < loopAdapter.getRealCount()) {
                    moveToLoopMiddle();
                }
            }

            @Override
            public void onLoopEnd() {
                int real = loopAdapter.getRealCount();
                viewPager.setCurrentItem(real == 0 ? 0 : viewPager.getCurrentItem() % real, false);
            }
        });
        loopAdapter.setEnableLoop(infiniteLoop);
        viewPager.setAdapter(loopAdapter);
        if (infiniteLoop) {
            moveToLoopMiddle();
        }
        if (indicator != null) {
            indicator.requestLayout();
            indicator.invalidate();
        }
        setAutoScrollDelay(autoScrollMillis);
    }

    public void setInfiniteLoop(boolean enable) {
        infiniteLoop = enable;
        if (loopAdapter != null && loopAdapter.isLoopEnabled() != enable) {
            loopAdapter.setEnableLoop(enable);
        }
    }

    /**
     * Resumes auto scroll after pauseAutoScroll().
     */
    public void resumeAutoScroll() {
        if (autoScrollHandler != null) {
            autoScrollHandler.enabled = true;
            scheduleTick();
        }
    }

    /**
     * Pauses auto scroll until resumeAutoScroll().
     */
    public void pauseAutoScroll() {
        if (autoScrollHandler != null) {
            autoScrollHandler.enabled = false;
            autoScrollHandler.removeMessages(AutoScrollHandler.MSG_TICK);
        }
    }

    /**
     * Page turn interval in milliseconds; 0 or less turns auto scroll off.
     */
    void setAutoScrollDelay(int delay) {
        autoScrollDelay = delay;
        if (delay <= 0) {
            if (autoScrollHandler != null) {
                autoScrollHandler.removeMessages(AutoScrollHandler.MSG_TICK);
                autoScrollHandler = null;
            }
            return;
        }
        if (autoScrollHandler == null) {
            autoScrollHandler = new AutoScrollHandler(new AutoScrollHandler.OnTickListener() {
                @Override
                public void onTick() {
                    showNextPage();
                }
            }, delay);
        } else {
            autoScrollHandler.delayMillis = delay;
        }
        scheduleTick();
    }

    /**
     * Duration of a page turn in milliseconds.
     */
    void setScrollDuration(int duration) {
        viewPager.setScrollDuration(duration);
    }

    /** Number of real pages (not counting loop copies). */
    int getRealCount() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        return adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).getRealCount() : adapter.getCount();
    }

    /** Position of the current page among the real pages. */
    int getRealCurrentItem() {
        int real = getRealCount();
        return real == 0 ? 0 : viewPager.getCurrentItem() % real;
    }

    private void moveToLoopMiddle() {
        int real = loopAdapter.getRealCount();
        if (real == 0) {
            return;
        }
        int middle = loopAdapter.getCount() / 2;
        middle -= middle % real;
        viewPager.setCurrentItem(middle + viewPager.getCurrentItem() % real, false);
    }

    private void showNextPage() {
        if (!autoScrollHandler.enabled || loopAdapter == null || loopAdapter.getCount() <= 1) {
            return;
        }
        int next = viewPager.getCurrentItem() + 1;
        if (next >= loopAdapter.getCount()) {
            // Past the end: jump back without animation (to the loop middle when looping).
            viewPager.setCurrentItem(0, false);
            if (loopAdapter.isLoopEnabled()) {
                moveToLoopMiddle();
            }
        } else {
            viewPager.setCurrentItem(next, true);
        }
    }

    private void scheduleTick() {
        autoScrollHandler.removeMessages(AutoScrollHandler.MSG_TICK);
        if (autoScrollHandler.enabled) {
            autoScrollHandler.sendEmptyMessageDelayed(AutoScrollHandler.MSG_TICK, autoScrollHandler.delayMillis);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No page turns while a finger is on the banner; the interval starts again on release.
        if (autoScrollHandler != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                autoScrollHandler.removeMessages(AutoScrollHandler.MSG_TICK);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                scheduleTick();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (autoScrollHandler != null) {
            autoScrollHandler.removeMessages(AutoScrollHandler.MSG_TICK);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrollHandler != null && autoScrollDelay > 0) {
            scheduleTick();
        }
    }

    /**
     * The inner pager. In vertical mode the pages are moved by a transformer and the touch
     * coordinates are swapped, so a vertical swipe turns the page.
     */
    private static class BannerViewPager extends ViewPager {
        private boolean vertical;

        BannerViewPager(Context context) {
            super(context);
        }

        void setVertical(boolean vertical) {
            this.vertical = vertical;
            if (vertical) {
                setOverScrollMode(OVER_SCROLL_NEVER);
                setPageTransformer(false, new PageTransformer() {
                    @Override
                    public void transformPage(View page, float position) {
                        page.setTranslationX(page.getWidth() * -position);
                        page.setTranslationY(position * page.getHeight());
                    }
                });
            } else {
                setPageTransformer(false, null);
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setTranslationX(0);
                    getChildAt(i).setTranslationY(0);
                }
            }
        }

        /**
         * Replaces ViewPager's scroller with one that always takes the given time. The pager keeps
         * its own scroller if the field cannot be reached.
         */
        void setScrollDuration(final int duration) {
            Scroller scroller = new Scroller(getContext(), new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            }) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            };
            try {
                Field field = ViewPager.class.getDeclaredField("mScroller");
                field.setAccessible(true);
                field.set(this, scroller);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // keep the default scroller
            }
        }

        private MotionEvent swapXY(MotionEvent ev) {
            float width = getWidth();
            float height = getHeight();
            ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
            return ev;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!vertical) {
                return super.onInterceptTouchEvent(ev);
            }
            boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
            swapXY(ev);
            return intercepted;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return super.onTouchEvent(vertical ? swapXY(ev) : ev);
        }
    }
}
