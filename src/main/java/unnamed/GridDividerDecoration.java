/*
 * Spaces and draws dividers for a RecyclerView that uses a GridLayoutManager. getItemOffsets
 * reserves horizontalSpacing and verticalSpacing around each cell, and onDraw paints the Drawable
 * into those gaps beneath the items. Both methods take their row and column roles from span size
 * and span index, and swap them when the grid scrolls horizontally. The two methods must agree:
 * onDraw derives its gaps from the decoration sizes that getItemOffsets produced. startPosition
 * lets leading items skip spacing entirely.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private int verticalSpacing;
    private int horizontalSpacing;
    private Drawable mDivider;
    /**
     * Adapter positions below this get no offsets; with the default 0, every position is spaced.
     */
    private int startPosition;

    public GridDividerDecoration(Drawable mDivider, int horizontalSpacing, int verticalSpacing){
        this(mDivider, horizontalSpacing, verticalSpacing, 0);
    }

    public GridDividerDecoration(Drawable mDivider, int horizontalSpacing, int verticalSpacing, int startPosition) {
        this.mDivider = mDivider;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.startPosition = startPosition;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
        // With no drawable or no laid-out children there is nothing to paint.
        if (mDivider == null || gridLayoutManager.getChildCount() == 0) {
            return;
        }

        final int spanCount = gridLayoutManager.getSpanCount();
        int count = parent.getChildCount();
        if (gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            for (int i = 0; i < count; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams customLayoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int adapterPosition = parent.getChildAdapterPosition(child);
                final int spanSize = lookup.getSpanSize(adapterPosition);
                final int spanIndex = lookup.getSpanIndex(adapterPosition, gridLayoutManager.getSpanCount());

                // integer division, then widened to float
                float deltaSpacingX = (gridLayoutManager.getLeftDecorationWidth(child) + 1 - horizontalSpacing) / 2;
                float deltaSpacingY = (gridLayoutManager.getBottomDecorationHeight(child) + 1 - verticalSpacing) / 2;

                // A cell is in the first row when it ends within the first spanCount positions.
                // For example, with 3 spans and span size 1, positions 0 to 2 qualify.
                final boolean isFirstRow = adapterPosition + spanSize <= gridLayoutManager.getSpanCount();
                // Only the first cell of each later row draws the horizontal line, so each such
                // row gets one line above it across the parent width, inset by the left
                // decoration.
                if (!isFirstRow && spanIndex == 0) {
                    int left = gridLayoutManager.getLeftDecorationWidth(child);
                    int right = parent.getWidth() - gridLayoutManager.getLeftDecorationWidth(child);
                    int top = (int) (child.getTop() - deltaSpacingY) - verticalSpacing;
                    int bottom = top + verticalSpacing;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }

                final boolean isLastColumn = spanIndex + spanSize == spanCount;
                // Every cell except the last in its row gets a vertical line in its right-hand
                // gap, horizontalSpacing wide.
                if (!isLastColumn) {
                    int left = (int) (child.getRight() + deltaSpacingX);
                    int right = left + horizontalSpacing;
                    int top = child.getTop();
                    // Outside the first row the line is stretched up by deltaSpacingY, so it meets
                    // the horizontal line above it.
                    if (adapterPosition + spanSize - 1 >= spanCount) {
                        top = (int) (top - deltaSpacingY);
                    }
                    int bottom = (int) (child.getBottom() + deltaSpacingY);

                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        } else {
            // Horizontal orientation mirrors the vertical case: spans run down a column and each
            // later column gets a vertical line on its left.
            for (int i = 0; i < count; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams customLayoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int adapterPosition = parent.getChildAdapterPosition(child);
                final int spanSize = lookup.getSpanSize(adapterPosition);
                final int spanIndex = lookup.getSpanIndex(adapterPosition, gridLayoutManager.getSpanCount());

                // integer division, then widened to float
                float deltaSpacingX = (gridLayoutManager.getRightDecorationWidth(child) + 1 - horizontalSpacing) / 2;
                float deltaSpacingY = (gridLayoutManager.getTopDecorationHeight(child) + 1 - verticalSpacing) / 2;

                final boolean isFirstRow = adapterPosition + spanSize <= gridLayoutManager.getSpanCount();
                // Drawn by the first cell of each later column, across the parent height inset by
                // the top decoration.
                if (!isFirstRow && spanIndex == 0) {
                    int left = (int) (child.getLeft() - deltaSpacingX) - horizontalSpacing;
                    int right = left + horizontalSpacing;
                    int top = gridLayoutManager.getTopDecorationHeight(child);
                    int bottom = parent.getHeight() - gridLayoutManager.getTopDecorationHeight(child);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }

                final boolean isLastColumn = spanIndex + spanSize == spanCount;
                // Cells not at the end of their span run get a horizontal line below them,
                // verticalSpacing tall.
                if (!isLastColumn) {
                    int left = child.getLeft();
                    if (adapterPosition + spanSize - 1 >= spanCount) {
                        left = (int) (left - deltaSpacingX);
                    }
                    int right = (int) (child.getRight() + deltaSpacingX);
                    int top = (int) (child.getBottom() + deltaSpacingY);
                    int bottom = top + verticalSpacing;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();

        final int pos = parent.getChildAdapterPosition(view);
        final int spanCount = gridLayoutManager.getSpanCount();
        // Leaves outRect as the framework passed it, so leading items such as headers keep no
        // spacing.
        if(pos < startPosition){
            return;
        }
        if(gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            // Same first-row test as onDraw, written as spanSize + pos - 1 < spanCount. With 3
            // spans, positions 0 to 2 get an extra top gap.
            final boolean isFirstRow = layoutParams.getSpanSize() + pos - 1 < spanCount;
            final boolean isLastColumn = layoutParams.getSpanIndex() + layoutParams.getSpanSize() == spanCount;

            if (isFirstRow) {
                outRect.top = verticalSpacing;
            }
            if (isLastColumn) {
                outRect.right = horizontalSpacing;
            }
            // Every cell gets a left and bottom gap; only the first row adds a top gap and only
            // the last column a right gap, so the outer edges are spaced too.
            outRect.bottom = verticalSpacing;
            outRect.left = horizontalSpacing;
        }else{
            // Horizontal grids swap the roles: the first column gets a left gap and the last span
            // a bottom gap.
            final boolean isFirstRow = layoutParams.getSpanSize() + pos - 1 < spanCount;
            final boolean isLastColumn = layoutParams.getSpanIndex() + layoutParams.getSpanSize() == spanCount;

            if (isFirstRow) {
                outRect.left = horizontalSpacing;
            }
            if (isLastColumn) {
                outRect.bottom = verticalSpacing;
            }
            outRect.right = horizontalSpacing;
            outRect.top = verticalSpacing;
        }
    }
}
