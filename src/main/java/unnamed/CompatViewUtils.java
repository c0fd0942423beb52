/*
 * Helpers that keep view posting and green-channel extraction working across API levels by
 * choosing an implementation from the running SDK version.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * Class containing some static utility methods.
 */
public class CompatViewUtils {
    private static final int FRAME_DELAY_MS = 16;

    public static void postOnAnimation(View view, Runnable runnable) {
        if (Build.VERSION.SDK_INT >= 16) {
            postOnAnimationApi16(view, runnable);
        } else {
            // Before API 16 a fixed 16 ms delay, about one frame at 60 fps, approximates the next
            // animation frame.
            view.postDelayed(runnable, FRAME_DELAY_MS);
        }
    }

    @TargetApi(16)
    private static void postOnAnimationApi16(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

    public static int getGreenComponent(int color) {
        int rValue;

        if (Build.VERSION.SDK_INT >= 11) {
            rValue = getGreenComponentApi11(color);
        } else {
            rValue = getGreenComponentLegacy(color);
        }

        return rValue;
    }

    @TargetApi(5)
    private static int getGreenComponentLegacy(int color) {
        // Masks bits 8 to 15 and shifts them down, e.g. 0xFF336699 gives 0x66, that is 102; both
        // branches compute the same value.
        return (color & 0xff00) >> 8;
    }

    @TargetApi(11)
    private static int getGreenComponentApi11(int color) {
        return (color & 0xff00) >> 8;
    }
}
