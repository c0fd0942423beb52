/*
 * Lists order requests in a data-bound row that shows the product image, the agent and the agent's
 * level. Tapping either the whole row or its deal text opens the order detail screen. The image
 * options are built once per adapter and shared by all rows.
 */
package unnamed;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.PixelUtil;
import com.solvozo.solvozo.common.entity.OrderRequest;
import com.solvozo.solvozo.mvp.home.home.order.orderdetail.OrderDetailActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class ProductListAdapter extends BaseListAdapter<OrderRequest> {

    /**
     * A yellow colour shows while loading, for an empty URI and on failure. Images are decoded as
     * RGB_565, cached in memory and on disk, and drawn with 2 dp rounded corners.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.color.common_yellow)
            .showImageForEmptyUri(R.color.common_yellow)
            .showImageOnFail(R.color.common_yellow)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .considerExifParams(true)
            .cacheOnDisk(true)
            .displayer(new RoundedBitmapDisplayer(PixelUtil.dp2px(2.0F)))
            .build();

    public ProductListAdapter(Context context, List<OrderRequest> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        final OrderRequest orderRequest = list.get(position);
        ItemProcessOrderBinding binding;
        // New rows inflate the binding and keep it in the view tag; recycled rows reuse it.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.item_process_order, null, false);
            convertView = binding.getRoot();
            binding.getRoot().setTag(binding);
        } else {
            binding = (ItemProcessOrderBinding) convertView.getTag();
        }
        binding.setOrderRequest(orderRequest);
        //设置图片
        ImageLoader.getInstance().displayImage("http://img.cdn.example/" + orderRequest.getLogoUrl(), binding.productImage, imageOptions);
        // Joins the agent name and level name with a slash; for example, "A" and "B" become "A/B".
        binding.agentText.setText(orderRequest.getAgentName() + "/" + orderRequest.getAgentLevelName());

        // Listeners are set again on every bind, so a recycled row opens the order of its current
        // item rather than the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.start(mContext, orderRequest.getOrderId());
            }
        });

        // The deal text opens the same detail screen, so a tap on it leads to the same place as a
        // tap on the row.
        binding.dealText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.start(mContext, orderRequest.getOrderId());
            }
        });

        return convertView;
    }
}
