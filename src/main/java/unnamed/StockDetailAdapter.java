/*
 * Lists stock movements, one row per Payment. Each row shows a type label, a signed count, a time
 * and a product-with-quantity line. Rows are inflated once with child views cached in a
 * StockDetailViewHolder tag, and recycled rows are blanked by resetHolder before bindPayment fills
 * them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.Payment;

import java.util.List;

public class StockDetailAdapter extends BaseListAdapter<Payment> {

    public StockDetailAdapter(Context context, List<Payment> list) {
        super(context, list);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        final Payment payment = list.get(position);
        StockDetailViewHolder mHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_stock_detail, null);
            mHolder = new StockDetailViewHolder();
            findViews(convertView, mHolder);
            convertView.setTag(mHolder);
        } else {
            mHolder = (StockDetailViewHolder) convertView.getTag();
            // Blanking first means a type outside the handled cases leaves the type and count
            // empty rather than keeping the previous row's text.
            resetHolder(mHolder);
        }
        bindPayment(mHolder, payment);
        return convertView;
    }

    private void bindPayment(StockDetailViewHolder mHolder, Payment payment) {
        // Type 0 is inbound and prefixes the count with "+". Types 1 and 2 are outbound and prefix
        // it with "-". For example, type 1 with count 5 shows "-5". Other types set neither text.
        switch (payment.getType()) {
            case 0:
                mHolder.typeView.setText("进货");
                mHolder.countView.setText("+" + payment.getCount());
                break;
            case 1:
                mHolder.typeView.setText("发货-批发");
                mHolder.countView.setText("-" + payment.getCount());
                break;
            case 2:
                mHolder.countView.setText("-" + payment.getCount());
                mHolder.typeView.setText("发货-零售");
                break;
        }
        mHolder.timeView.setText(payment.getTime());
        // For example, name "Tea" with count 5 gives "Tea*5".
        mHolder.productNameView.setText(payment.getName() + "*" + payment.getCount());
    }

    /**
     * Runs only once per inflated row, so recycled rows skip findViewById.
     */
    private void findViews(View convertView, StockDetailViewHolder mHolder) {
        mHolder.typeView = (TextView) convertView.findViewById(R.id.type);
        mHolder.timeView = (TextView) convertView.findViewById(R.id.time);
        mHolder.countView = (TextView) convertView.findViewById(R.id.count);
        mHolder.productNameView = (TextView) convertView.findViewById(R.id.product_name);
    }

    /**
     * The null checks let a layout without one of these ids still be reset without crashing.
     */
    private void resetHolder(StockDetailViewHolder mHolder) {
        if (mHolder.typeView != null)
            mHolder.typeView.setText("");
        if (mHolder.timeView != null)
            mHolder.timeView.setText("");
        if (mHolder.countView != null)
            mHolder.countView.setText("");
        if (mHolder.productNameView != null)
            mHolder.productNameView.setText("");
    }

    static class StockDetailViewHolder {
        public TextView typeView;
        public TextView timeView;
        public TextView countView;
        public TextView productNameView;
    }
}
