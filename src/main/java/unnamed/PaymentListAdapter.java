/*
 * Renders a ranked payment list with one reused view holder per row. createView either inflates a
 * row and caches its views, or clears a recycled row's text and colour. bindData then fills in
 * ranking, amount and name, and highlights the top ranks in yellow.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.PaymentList;

import java.util.List;

public class PaymentListAdapter extends BaseListAdapter<PaymentList>{


    public PaymentListAdapter(Context context, List<PaymentList> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        final PaymentList paymentList=list.get(position);
        PaymentViewHolder holder;
        // New rows look up their three TextViews once and keep them in the tag; recycled rows get
        // them back from the tag and are wiped by resetViews before binding.
        if (convertView==null){
            convertView= mInflater.inflate(R.layout.item_payment_list,null);
            holder=new PaymentViewHolder();
            initViews(convertView,holder);
            convertView.setTag(holder);
        }else {
            holder= (PaymentViewHolder) convertView.getTag();
            resetViews(holder);
        }
        bindData(holder,paymentList);
        return convertView;
    }
    /**
     * Holds the looked-up views so that recycled rows skip findViewById.
     */
    static class PaymentViewHolder {
        public TextView nameView;
        public TextView amountView;
        public TextView rankingView;
    }

    private void bindData(PaymentViewHolder holder, PaymentList paymentList) {
        // Concatenating with an empty string turns the ranking and amount values into text for
        // setText.
        holder.rankingView.setText(paymentList.getRanking()+"");
        holder.amountView.setText(paymentList.getAmount()+"");
        holder.nameView.setText(paymentList.getName());
        // Ranks below 4, meaning 1, 2 and 3 and also any 0 or negative value, show all three
        // fields in yellow; rank 4 and above use the dark text colour.
        if (paymentList.getRanking()<4){
            holder.nameView.setTextColor(mContext.getResources().getColor(R.color.common_yellow));
            holder.amountView.setTextColor(mContext.getResources().getColor(R.color.common_yellow));
            holder.rankingView.setTextColor(mContext.getResources().getColor(R.color.common_yellow));
        }else {
            holder.nameView.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
            holder.amountView.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
            holder.rankingView.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
        }
    }




    private void initViews(View v, PaymentViewHolder holder) {
        holder.nameView= (TextView) v.findViewById(R.id.name);
        holder.amountView= (TextView) v.findViewById(R.id.amoumt);
        holder.rankingView= (TextView) v.findViewById(R.id.ranking);
    }

    /**
     * The null checks skip any view that findViewById did not find. Each view that exists is
     * cleared and set back to the dark colour, so nothing from the previous row carries over.
     */
    private void resetViews(PaymentViewHolder holder) {
        if (holder.nameView!=null) {
            holder.nameView.setText("");
            holder.nameView.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
        }
        if (holder.amountView!=null){
            holder.amountView.setText("");
            holder.amountView.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
        }
        if (holder.rankingView!=null){
            holder.rankingView.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
            holder.rankingView.setText("");
        }
    }
}
