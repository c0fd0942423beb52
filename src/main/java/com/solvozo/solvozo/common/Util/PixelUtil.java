/*
 * Converts between dp, sp and pixels using the display metrics, rounding to the nearest int by
 * adding 0.5 before truncating. Each conversion has a form that takes a Context and one that uses
 * mContext. The static block captures mContext once from the application instance when the class
 * is first initialised.
 */
package com.solvozo.solvozo.common.Util;

import android.content.Context;
import android.content.res.Resources;

import com.solvozo.solvozo.HKApplication;

public class PixelUtil {
    /**
     * Context使用Application的Context
     * Device Ratio
     * 240 1.5
     * 160 1.0
     * 320 2.0
     * 480 3.0
     * 640 4.0
     **/
	private static Context mContext;
    static
    {
        mContext = HKApplication.getInstance();
    }

    public static int dp2px(float dp){
		int dens = mContext.getResources().getDisplayMetrics().densityDpi;
		// densityDpi over 160 is the scale: 10 dp at 480 dpi is 10 * 3 + 0.5 = 30.5, truncated to
		// 30.
		return (int)(dp*(dens / 160F) + 0.5F);
	}
    public static int dp2px(float dp, Context context){
		int dens = context.getResources().getDisplayMetrics().densityDpi;
		return (int)(dp*(dens / 160F) + 0.5F);
	}
	
	public static int px2dp(float px){
		int dens = mContext.getResources().getDisplayMetrics().densityDpi;
		// 45 px at 240 dpi is 160 * 45 / 240 + 0.5 = 30.5, truncated to 30.
		return (int)(160 * px / dens + 0.5F);
	}
	
	public static int px2dp(float px,Context context){
		int dens = context.getResources().getDisplayMetrics().densityDpi;
		return (int)(160 * px / dens + 0.5F);
	}
    
    public static int sp2px(float sp){
        // Unlike the dp forms, a null mContext falls back to system resources instead of throwing;
        // scaledDensity includes the user's font size setting.
        final float fontScale = (mContext==null? Resources.getSystem():mContext.getResources()).getDisplayMetrics().scaledDensity;  
        return (int)(sp * fontScale + 0.5f);  
    }

    public static int sp2px(float sp, Context context){
        final float fontScale = (context==null? Resources.getSystem():context.getResources()).getDisplayMetrics().scaledDensity;
        return (int)(sp * fontScale + 0.5f);
    }
    
    public static int px2sp(float px){  
        final float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;  
        return (int)(px / fontScale + 0.5F);  
    }
    
    public static int px2sp(float px, Context context){
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int)(px / fontScale + 0.5F);
    }
}
