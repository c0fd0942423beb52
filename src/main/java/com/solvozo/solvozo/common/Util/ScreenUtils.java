/*
 * Each getter reads the application resources' display metrics afresh on every call, so this class
 * caches no size between calls.
 */
package com.solvozo.solvozo.common.Util;

import android.util.DisplayMetrics;

import com.solvozo.solvozo.HKApplication;

/**
 * Screen size in pixels, from the application's display metrics.
 */
public class ScreenUtils {

    public static int getWidth() {
        DisplayMetrics metrics = HKApplication.getInstance().getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getHeight() {
        DisplayMetrics metrics = HKApplication.getInstance().getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
