package unnamed;

import android.support.transition.ChangeBounds;

/**
 * Moves and resizes the views whose bounds change.
 */
class SimpleStage extends ChangeBounds {
}
