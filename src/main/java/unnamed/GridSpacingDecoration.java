/*
 * Spaces a vertical grid evenly: cells get a left inset that grows with their column, and every
 * row after the first gets a top gap of the full spacing.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public GridSpacingDecoration(int spacing){
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        // Integer division; spacing 30 over 3 spans gives 10, so columns 0, 1 and 2 get left
        // insets 0, 10 and 20.
        int padding = spacing / spanCount;

        if(parent.getChildAdapterPosition(view) % spanCount == 0){
            outRect.left = 0;
        }else{
            // The loop finds the column index c = position % spanCount and sets left to padding *
            // c. It assumes each item takes one span.
            for(int i = 0; i < spanCount - 1; i++){
                if(parent.getChildAdapterPosition(view) % spanCount == i + 1){
                    outRect.left = padding * (i + 1);
                }
            }
        }

        if(parent.getChildAdapterPosition(view) >= spanCount){
            outRect.top = spacing;
        }else{
            outRect.top = 0;
        }
    }
}
