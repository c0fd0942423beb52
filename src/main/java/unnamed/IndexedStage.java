package unnamed;

import android.support.transition.Fade;

/**
 * A fade in (1) or out (2).
 */
class IndexedStage extends Fade {

    IndexedStage(int fadingMode) {
        super(fadingMode);
    }
}
