package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Utility helper for moving a {@link View} around using {@link View#offsetLeftAndRight(int)} and
 * {@link View#offsetTopAndBottom(int)}.
 */
public class ViewOffsetHelper {

    private final View mView;

    private int layoutTop;
    private int layoutLeft;
    private int topAndBottomOffset;
    private int leftAndRightOffset;

    public ViewOffsetHelper(View view) {
        mView = view;
    }

    /**
     * Call after every layout pass. Layout puts the view back at its laid-out position, so this
     * records that position and reapplies the stored offsets.
     */
    public void onViewLayout() {
        // Now grab the intended top
        layoutTop = mView.getTop();
        layoutLeft = mView.getLeft();

        // And offset it as needed
        applyOffsets();
    }

    private void applyOffsets() {
        // Moves by the gap between the wanted and current displacement, so repeated calls never
        // add up. With layoutTop 100, top 110 and offset 30, it moves by 20 to 130.
        ViewCompat.offsetTopAndBottom(mView, topAndBottomOffset - (mView.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(mView, leftAndRightOffset - (mView.getLeft() - layoutLeft));
    }

    /**
     * Set the top and bottom offset for this {@link ViewOffsetHelper}'s view.
     *
     * @param offset the offset in px.
     * @return true if the offset has changed
     */
    public boolean setTopAndBottomOffset(int offset) {
        // An unchanged value returns false and leaves the view as it is.
        if (topAndBottomOffset != offset) {
            topAndBottomOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    /**
     * Set the left and right offset for this {@link ViewOffsetHelper}'s view.
     *
     * @param offset the offset in px.
     * @return true if the offset has changed
     */
    public boolean setLeftAndRightOffset(int offset) {
        if (leftAndRightOffset != offset) {
            leftAndRightOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public int getTopAndBottomOffset() {
        return topAndBottomOffset;
    }

    public int getLeftAndRightOffset() {
        return leftAndRightOffset;
    }

    public int getLayoutTop() {
        return layoutTop;
    }

    public int getLayoutLeft() {
        return layoutLeft;
    }
}
