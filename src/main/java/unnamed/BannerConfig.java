/*
 * Fluent configuration interface for a banner view pager: every setter returns a BannerConfig so
 * calls can be chained, ending with build(), which returns nothing.
 */
package unnamed;

import android.graphics.Bitmap;

import com.solvozo.solvozo.common.view.banner.UltraViewPager;

public interface BannerConfig {
    BannerConfig setPageListener(UltraViewPager.PageListener pageListener);

    BannerConfig setIndicatorWidth(int width);

    BannerConfig setIndicatorHeight(int height);

    BannerConfig setIndicatorRadius(int radius);

    BannerConfig setIndicatorSpacing(int spacing);

    BannerConfig setIndicatorStyle(int style);

    BannerConfig setFocusColor(int color);

    BannerConfig setNormalColor(int color);

    BannerConfig setAutoScrollDelay(int delay);

    BannerConfig setScrollDuration(int duration);

    BannerConfig setFocusImage(Bitmap image);

    BannerConfig setNormalImage(Bitmap image);

    /**
     * Sets all four margins in one call, ordered left, top, right, bottom.
     */
    BannerConfig setMargin(int left, int top, int right, int bottom);

    void build();
}
