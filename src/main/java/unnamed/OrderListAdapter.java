/*
 * Renders each OrderQuery through a data-binding row. The binding is stored as the row's tag and
 * reused for recycled rows. bindOrder loads the logo with rounded corners and writes type and
 * status labels onto the entity. The entity is then handed to the binding, and the deal area is
 * shown or hidden. Tapping the row or its deal text opens OrderDetailActivity for that order's id.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.PixelUtil;
import com.solvozo.solvozo.common.entity.OrderQuery;
import com.solvozo.solvozo.mvp.home.home.order.orderdetail.OrderDetailActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class OrderListAdapter extends BaseListAdapter<OrderQuery> {

    /**
     * Light-gray placeholder for loading, empty uri and failure, rounded corners of 2dp converted
     * to pixels, and caching in memory and on disk.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.color.color_e5e5e5)
            .showImageForEmptyUri(R.color.color_e5e5e5)
            .showImageOnFail(R.color.color_e5e5e5)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .considerExifParams(true)
            .cacheOnDisk(true)
            .displayer(new RoundedBitmapDisplayer(PixelUtil.dp2px(2)))
            .build();

    public OrderListAdapter(Context context, List<OrderQuery> list) {
        super(context, list);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        final OrderQuery orderQuery = list.get(position);
        ItemMyOrderBinding mHolder;
        if (convertView == null) {
            mHolder = (ItemMyOrderBinding) DataBindingUtil.inflate(mInflater, R.layout.item_my_order, null, false);
            convertView = mHolder.getRoot();
            convertView.setTag(mHolder);
        } else {
            // There is no reset step here. Recycled rows are fully refreshed by bindOrder,
            // setOrderQuery and the visibility call below.
            mHolder = (ItemMyOrderBinding) convertView.getTag();
        }
        // bindOrder runs before setOrderQuery, so the type and status texts are already on the
        // entity when it is passed to the binding.
        bindOrder(mHolder, orderQuery);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderDetailActivity.start(mContext, orderQuery.getOrderId());
            }
        });
        mHolder.setOrderQuery(orderQuery);
        // Visible only when status is 0 or 1 and either type is 2 or sources is 1. For example,
        // status 1, type 3, sources 1 is visible, while status 3 is always hidden.
        mHolder.dealLayout.setVisibility(((orderQuery.getStatus() == 0 || orderQuery.getStatus() == 1)
                && (orderQuery.getType() == 2||orderQuery.getSources()==1))?View.VISIBLE:View.GONE);
        return convertView;
    }

    private void bindOrder(ItemMyOrderBinding mHolder, final OrderQuery item) {
        ImageLoader.getInstance().displayImage("http://img.app.example/" + item.getLogoUrl(), mHolder.image, options);
        // A type other than 1, 2 or 3 leaves the entity's existing type text unchanged.
        switch (item.getType()) {
            case 1:
                item.setTypeText("进货");
                break;
            case 2:
                item.setTypeText("批发");
                break;
            case 3:
                item.setTypeText("零售");
                break;
        }
        // Status 3 maps to the success label and 4 to 6 to the failure label. Every other value,
        // including 0 and 1, gets the in-progress label.
        switch (item.getStatus()) {
            case 3:
                item.setStatusText("交易成功");
                break;
            case 4:
            case 5:
            case 6:
                item.setStatusText("交易失败");
                break;
            default:
                item.setStatusText("进行中");
        }
        mHolder.dealText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderDetailActivity.start(mContext, item.getOrderId());
            }
        });
    }
}
