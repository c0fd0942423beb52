/*
 * Shows selectable products in a RecyclerView, with selection flags kept on the backing list's
 * entities. When there is more than one product, tapping an unselected one marks it and clears all
 * the others. The tap also tells the presenter which position was chosen and saves that product id
 * in shared preferences under a key built from the current user id. With a single product no click
 * handling is attached and that product is marked unselected. Rows are data-bound, so the entity
 * set at the end of each bind drives what the row shows.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.PixelUtil;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesInfoUtil;
import com.solvozo.solvozo.common.entity.ProdChoseNewAgentLevelEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class ProductSelectAdapter extends RecyclerView.Adapter<ProductSelectAdapter.ProductViewHolder> {
    /**
     * The list is shared with the caller, and selection flags are written straight into its
     * entities.
     */
    private List<ProdChoseNewAgentLevelEntity> mData;
    /**
     * Typed as the contract interface, while the constructor takes the concrete presenter.
     */
    private RecruitContract.Presenter selectListener;
    private DisplayImageOptions imageOptions;

    public ProductSelectAdapter(List<ProdChoseNewAgentLevelEntity> datas, RecruitPresenter p) {
        mData = datas;
        selectListener = p;
        // A grey colour shows while loading, for an empty URI and on failure; images are decoded
        // as RGB_565, cached in memory and on disk, and given 2 dp rounded corners.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.color_e5e5e5)
                .showImageForEmptyUri(R.color.color_e5e5e5)
                .showImageOnFail(R.color.color_e5e5e5)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .considerExifParams(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(PixelUtil.dp2px(2.0F)))
                .build();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ItemRecruitAgentBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_recruit_agent, viewGroup, false);
        ProductViewHolder viewHolder = new ProductViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        // Hidden on every bind; any selected look comes from the entity bound at the end of this
        // method.
        holder.getBinding().selectedIcon.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage("http://img.cdn.example/" + mData.get(position).getProductPic(), holder.getBinding().productImage, imageOptions);

        if (mData.size() > 1) {
            holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time instead of the bound position, so
                    // the right item is used if the list has shifted since binding. A tap on an
                    // already selected item does nothing.
                    if (!mData.get(holder.getAdapterPosition()).isSelected()) {
                        // Walks the whole list so that exactly one entity is selected afterwards;
                        // for example, tapping index 2 of 4 leaves only index 2 true.
                        for (int i = 0; i < mData.size(); i++) {
                            ProdChoseNewAgentLevelEntity entity = mData.get(i);
                            if (i == holder.getAdapterPosition()) {
                                entity.setSelected(true);
                            } else {
                                entity.setSelected(false);
                            }
                        }

                        //使界面发生变化
                        selectListener.selectAgentLevel(holder.getAdapterPosition());
                        // 存储选择的产品id
                        SharedPreferencesInfoUtil.getInstance().saveSharedPreferences(HKApplication.getInstance().getUser_2().getId() + "_recruit_select_product_id", mData.get(holder.getAdapterPosition()).getProductId());

                    }
                }
            });
        } else {
            // Only reached with a single item, because an empty list gives a count of 0 and
            // nothing is bound. That item stays unselected and gets no click listener here.
            mData.get(0).setSelected(false);
        }
        holder.getBinding().setEntity(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Holds the row's binding, which onCreateViewHolder sets right after creating the holder.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        private ItemRecruitAgentBinding binding;

        public ProductViewHolder(View itemView) {
            super(itemView);
        }

        public ItemRecruitAgentBinding getBinding() {
            return binding;
        }

        public void setBinding(ItemRecruitAgentBinding binding) {
            this.binding = binding;
        }
    }
}
