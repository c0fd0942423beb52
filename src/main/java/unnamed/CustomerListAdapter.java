/*
 * Renders each Customer as a list row whose detail section can be expanded or collapsed. The open
 * or closed state is kept on the Customer itself, so it survives row recycling. A row is inflated
 * once and its child views are cached in a CustomerViewHolder stored as the view's tag. A recycled
 * row is cleared by resetHolder, then bindCustomer repaints it from the customer's fields. A click
 * listener toggles both the visible section and the customer's flag together.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.Customer;

import java.util.List;

public class CustomerListAdapter extends BaseListAdapter<Customer> {

    public CustomerListAdapter(Context context, List<Customer> list) {
        super(context, list);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        final Customer customer = list.get(position);
        CustomerViewHolder mHolder;
        // A null convertView means nothing can be recycled, so the row is inflated and its views
        // are looked up once. Otherwise the holder cached in the tag is reused and no lookups
        // happen.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_customers_manager, null);
            mHolder = new CustomerViewHolder();
            findViews(convertView, mHolder);
            convertView.setTag(mHolder);
        } else {
            mHolder = (CustomerViewHolder) convertView.getTag();
            // Clears the previous customer's values before binding. bindCustomer then sets every
            // field again, including the icon, which resetHolder leaves showing the expanded
            // image.
            resetHolder(mHolder);
        }
        bindCustomer(mHolder, customer);
        // The listener is replaced on every bind so it captures this position's customer, not the
        // one the recycled row showed before. For example, tapping a collapsed row shows
        // expand_layout, switches the icon to the expanded image and sets the flag to true. A
        // later rebind then reproduces that state.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!customer.isExpanded()) {
                    view.findViewById(R.id.expand_layout).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.expand)).setImageResource(R.mipmap.expanded);
                    customer.setExpanded(true);
                } else {
                    view.findViewById(R.id.expand_layout).setVisibility(View.GONE);
                    ((ImageView) view.findViewById(R.id.expand)).setImageResource(R.mipmap.expand);
                    customer.setExpanded(false);
                }
            }
        });
        return convertView;
    }

    /**
     * The expansion flag alone chooses both the icon and the section's visibility, so they always
     * agree. The count is turned into a String by concatenation: 3 becomes "3". Passing the int to
     * setText directly would make Android treat it as a resource id.
     */
    private void bindCustomer(CustomerViewHolder mHolder, Customer customer) {
        if (customer.isExpanded()) {
            mHolder.expandIcon.setImageResource(R.mipmap.expanded);
            mHolder.expandLayout.setVisibility(View.VISIBLE);
        } else {
            mHolder.expandIcon.setImageResource(R.mipmap.expand);
            mHolder.expandLayout.setVisibility(View.GONE);
        }
        mHolder.timeView.setText(customer.getTime());
        mHolder.mobileView.setText(customer.getMobile());
        mHolder.addressView.setText(customer.getAddress());
        mHolder.countView.setText(customer.getCount() + "");
        mHolder.nameView.setText(customer.getName());
    }

    /**
     * Runs only for newly inflated rows. The cached references are what let recycled rows skip
     * findViewById.
     */
    private void findViews(View convertView, CustomerViewHolder mHolder) {
        mHolder.timeView = (TextView) convertView.findViewById(R.id.time);
        mHolder.expandIcon = (ImageView) convertView.findViewById(R.id.expand);
        mHolder.countView = (TextView) convertView.findViewById(R.id.count);
        mHolder.nameView = (TextView) convertView.findViewById(R.id.name);
        mHolder.addressView = (TextView) convertView.findViewById(R.id.address);
        mHolder.mobileView = (TextView) convertView.findViewById(R.id.mobile);
        mHolder.expandLayout = (LinearLayout) convertView.findViewById(R.id.expand_layout);
    }

    /**
     * Each view is null-checked, so a layout missing one of these ids does not crash the reset.
     */
    private void resetHolder(CustomerViewHolder mHolder) {
        if (mHolder.expandIcon != null)
            mHolder.expandIcon.setImageResource(R.mipmap.expanded);
        if (mHolder.timeView != null)
            mHolder.timeView.setText("");
        if (mHolder.countView != null)
            mHolder.countView.setText("");
        if (mHolder.nameView != null)
            mHolder.nameView.setText("");
        if (mHolder.mobileView != null)
            mHolder.mobileView.setText("");
        if (mHolder.addressView != null)
            mHolder.addressView.setText("");
        if (mHolder.expandLayout != null)
            mHolder.expandLayout.setVisibility(View.GONE);
    }

    /**
     * Cached child views of one row, stored as that row's tag.
     */
    static class CustomerViewHolder {
        public TextView timeView;
        public ImageView expandIcon;
        public TextView countView;
        public TextView nameView;
        public TextView mobileView;
        public TextView addressView;
        public LinearLayout expandLayout;
    }
}
