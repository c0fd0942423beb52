/*
 * ViewPager transformer that cancels the horizontal slide and moves pages vertically by height ×
 * position instead, remembering the last vertical offset it applied.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

public class TranslatePageTransformer implements ViewPager.PageTransformer {

    private float lastTranslationY;

    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(view.getWidth() * -position);
        lastTranslationY = view.getHeight() * position;
        view.setTranslationY(lastTranslationY);
    }

    /**
     * Reflects whichever page was transformed last, not any particular page.
     */
    public float getLastTranslationY() {
        return lastTranslationY;
    }
}
