/*
 * ViewPager page transformer that shrinks pages linearly from full size at the center to 0.75 at
 * one page away.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        float width = view.getWidth();
        // E.g. position ±0.5 gives 0.75 + 0.25 × 0.5 = 0.875; pages beyond position 1 on the right
        // are left unchanged.
        float scale = MIN_SCALE+(1-MIN_SCALE)*(1-Math.abs(position));
        if (position < 0) {
            view.setScaleX(scale);
            view.setScaleY(scale);

        }
        else if (position == 0) {
            view.setScaleX(1);
            view.setScaleY(1);
        }
        else if (position <= 1) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
