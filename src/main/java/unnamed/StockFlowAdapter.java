/*
 * Lists stock movements with one cached view holder per row. createView either inflates a row and
 * caches its views, or clears a recycled row. bindData then sets the type label and quantity
 * according to the movement type, and fills in the trade time and product name.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.TimeUtil;
import com.solvozo.solvozo.common.entity.StockFlowDetail;

import java.util.List;

public class StockFlowAdapter extends BaseListAdapter<StockFlowDetail> {
    public StockFlowAdapter(Context context, List<StockFlowDetail> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        final StockFlowDetail stockFlowDetail = list.get(position);
        StockFlowViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_stock_detail, null);
            holder = new StockFlowViewHolder();
            initViews(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (StockFlowViewHolder) convertView.getTag();
            resetViews(holder);
        }
        bindData(holder, stockFlowDetail);
        return convertView;
    }

    /**
     * The views are found once per inflated row and reused after that.
     */
    static class StockFlowViewHolder {
        public TextView typeView;
        public TextView timeView;
        public TextView countView;
        public TextView productNameView;
    }

    private void bindData(StockFlowViewHolder holder, StockFlowDetail stockFlowDetail) {
        // Type 1 gets its label and a yellow quantity, while types 2 and 3 each get their own
        // label and a dark quantity. For any other type, the type and count fields keep whatever
        // text they had before this call, which is empty for a recycled row after resetViews. The
        // count also keeps its previous colour, because resetViews does not reset colours.
        switch (stockFlowDetail.getType()) {
            case 1:
                holder.typeView.setText("进货");
                holder.countView.setTextColor(mContext.getResources().getColor(R.color.common_yellow));
                holder.countView.setText(stockFlowDetail.getNum());
                break;
            case 2:
                holder.typeView.setText("发货-批发");
                holder.countView.setText(stockFlowDetail.getNum());
                holder.countView.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
                break;
            case 3:
                holder.countView.setText(stockFlowDetail.getNum());
                holder.typeView.setText("发货-零售");
                holder.countView.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
                break;
        }
        // TimeUtil formats the trade date before it is shown.
        holder.timeView.setText(TimeUtil.getTime(stockFlowDetail.getTradeDate()));
        holder.productNameView.setText(stockFlowDetail.getStandardName());
    }


    /**
     * Each id is looked up once per inflated row; an id missing from the layout leaves that field
     * null, which resetViews allows for.
     */
    private void initViews(View v, StockFlowViewHolder holder) {
        holder.typeView = (TextView) v.findViewById(R.id.type);
        holder.timeView = (TextView) v.findViewById(R.id.time);
        holder.countView = (TextView) v.findViewById(R.id.count);
        holder.productNameView = (TextView) v.findViewById(R.id.product_name);
    }

    /**
     * Clears all four texts, skipping any view not found in the layout; colours are left as they
     * are and set again in bindData.
     */
    private void resetViews(StockFlowViewHolder holder) {
        if (holder.typeView != null) {
            holder.typeView.setText("");
        }
        if (holder.timeView != null) {
            holder.timeView.setText("");

        }
        if (holder.countView != null) {
            holder.countView.setText("");

        }
        if (holder.productNameView != null) {
            holder.productNameView.setText("");
        }
    }
}
