/*
 * Adds a 12 dp bottom gap under each list item except the last one, or except the last two when
 * hasFooter is set, so that the final data item and the footer get no gap.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvozo.solvozo.common.Util.PixelUtil;

public class BottomOffsetDecoration extends RecyclerView.ItemDecoration {

    private boolean hasFooter = false;

    public BottomOffsetDecoration(){
        this(false);
    }

    public BottomOffsetDecoration(boolean hasFooter){
        this.hasFooter = hasFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int dataSize = layoutManager.getItemCount();
        int pos = parent.getChildAdapterPosition(view);
        // With 10 items, no footer gives a limit of 9, so positions 0 to 8 get the gap. With a
        // footer the limit is 8, so positions 8 and 9 get none.
        if(hasFooter){
            dataSize -= 2;
        }else{
            dataSize--;
        }
        if(pos < dataSize){
            outRect.set(0, 0, 0, PixelUtil.dp2px(12.0F));
        }
    }
}
