/*
 * ViewPager page transformer that shrinks pages, rotates them around the Y axis and slides them
 * toward the center as they move away from the current position.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CoverPageTransformer implements ViewPager.PageTransformer {

    private static final float MAX_ROTATION = 30;

    private static final float HALF_SCALE = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        // Scale runs from 1 at position 0 down to 0.5 at ±1, and rotation grows to 30 degrees at
        // ±1; e.g. position -0.5 gives scale 0.75 and rotation 15.
        float scale = HALF_SCALE + (1 - Math.abs(position)) * HALF_SCALE;
        float rotation = MAX_ROTATION * Math.abs(position);
        if (position <= 0.0f) {
            view.setTranslationX(view.getWidth() * -position * 0.19f);
            view.setPivotY(view.getHeight() * HALF_SCALE);
            view.setPivotX(view.getWidth() * HALF_SCALE);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotationY(rotation);

        } else if (position <= 1.0f) {
            view.setTranslationX(view.getWidth() * -position * 0.19f);
            view.setPivotY(view.getHeight() * HALF_SCALE);
            view.setPivotX(view.getWidth() * HALF_SCALE);
            view.setScaleX(scale);
            view.setScaleY(scale);
            // Right-hand pages rotate the opposite way; pages past position 1 are not touched by
            // this call.
            view.setRotationY(-rotation);
        }
    }
}
