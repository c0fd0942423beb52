/*
 * Static helpers that set elevation behaviour on a view on API 21 and later. One gives the view a
 * bounds outline so elevation can cast a shadow. Another applies a state list animator declared in
 * the view's XML attributes. The third builds an animator that raises the view to a given
 * elevation while enabled, and keeps it at zero while it is collapsible and not collapsed.
 */
package unnamed;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.RequiresApi;
import android.support.design.R;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

@TargetApi(21)
@RequiresApi(21)
public class ViewElevationHelper {

    private static final int[] STATE_LIST_ANIMATOR_ATTRS = new int[]{
            android.R.attr.stateListAnimator
    };

    ViewElevationHelper() {
    }

    public static void enableOutlineBounds(View targetView) {
        targetView.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }

    public static void applyStateListAnimator(View targetView, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        final Context context = targetView.getContext();
        // The attribute array holds only stateListAnimator, so index 0 below refers to that
        // attribute.
        TypedArray a = context.obtainStyledAttributes(attrs, STATE_LIST_ANIMATOR_ATTRS, defStyleAttr, defStyleRes);

        try {
            if (a.hasValue(0)) {
                StateListAnimator sla = AnimatorInflater.loadStateListAnimator(context, a.getResourceId(0, 0));
                targetView.setStateListAnimator(sla);
            }
        } finally {
            // Recycling in finally releases the TypedArray even if inflating the animator throws.
            a.recycle();
        }
    }

    public static void applyElevationStates(View targetView, float elevation) {

        final int dur = targetView.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);

        StateListAnimator stateListAnimator = new StateListAnimator();
        // States are matched in the order they were added, so this enabled, collapsible,
        // not-collapsed case must come before the plain enabled state, or it would never get
        // elevation 0. The empty state set last catches everything else, including disabled, and
        // drops to zero with no animation.
        stateListAnimator.addState(new int[]{android.R.attr.enabled, R.attr.state_collapsible,
                        -R.attr.state_collapsed},
                ObjectAnimator.ofFloat(targetView, "elevation", 0f).setDuration(dur));
        stateListAnimator.addState(new int[]{android.R.attr.enabled}, ObjectAnimator.ofFloat(targetView,
                "elevation", elevation).setDuration(dur));
        stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(targetView, "elevation", 0f)
                .setDuration(0));

        targetView.setStateListAnimator(stateListAnimator);
    }

}
