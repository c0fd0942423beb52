package unnamed;

import android.support.transition.Transition;
import android.support.transition.TransitionSet;

/**
 * A set of transitions run together (mode 0) or one after another (mode 1).
 */
class PipelineStage extends TransitionSet {

    PipelineStage setMode(int mode) {
        setOrdering(mode);
        return this;
    }

    PipelineStage add(Transition stage) {
        addTransition(stage);
        return this;
    }
}
