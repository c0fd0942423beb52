/*
 * Binds product rows of two kinds into one shared layout. Items of type 1 are products the user is
 * an agent for and show level, stock and an upgrade button, while any other type is a product
 * without agency and shows an agency button. The upgrade button pulses with a looping
 * scale-and-wobble animation; its AnimatorSet is kept in the button's view tag and the views are
 * tracked in a list, so stopAnimationIfRunning and clearAnimations can halt and reset them. Row
 * taps open ProductDetailActivity in agent or customer mode.
 */
package com.solvozo.solvozo.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiDataBindingAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.PixelUtil;
import com.solvozo.solvozo.common.entity.ProdAgentProductManagerEntity;
import com.solvozo.solvozo.common.entity.ProdNoAgentProductManagerEntity;
import com.solvozo.solvozo.mvp.home.home.product.ProductDetailActivity;
import com.solvozo.solvozo.mvp.home.home.product.selectlevel.SelectLevelActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppDialogs;
import unnamed.ItemProductManageBinding;
import unnamed.ProductManageContract;
import unnamed.ProductManagePresenterImpl;

public class ProductManageAdapter extends BaseMultiDataBindingAdapter {
    private Context mContext;

    private DisplayImageOptions displayOptions;
    /**
     * Passed to the customer detail screen. It is read when a row is tapped, so a change through
     * setActivite affects later taps without rebinding.
     */
    private boolean activite;
    /**
     * Every view that has had an AnimatorSet attached to its tag, kept so clearAnimations can
     * reset them all.
     */
    private List<View> animatingViews = new ArrayList<>();
    private ProductManageContract.Presenter callback;

    public ProductManageAdapter(@Nullable List<MultiItemEntity> data, Context context, ProductManagePresenterImpl callback) {
        super(data);
        // Both item types inflate the same layout, and bindItem switches which views are shown.
        addItemType(1, R.layout.item_product_manage);
        addItemType(2, R.layout.item_product_manage);
        this.mContext = context;
        this.callback = callback;

        // Shared image options: a grey color while loading, for empty URLs and on failure, RGB_565
        // bitmaps at 2 bytes per pixel, memory and disk caching, and 2dp rounded corners.
        displayOptions = new DisplayImageOptions.Builder()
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
    }

    public void setActivite(boolean activite) {
        this.activite = activite;
    }

    @Override
    protected void convert(ViewDataBinding binding, MultiItemEntity item, int position) {
        bindItem((ItemProductManageBinding) binding, item, position);
    }

    protected void bindItem(ItemProductManageBinding binding, MultiItemEntity data, int position) {
        // Type 1 is cast to the agent entity and every other type to the no-agent entity, so the
        // data list may hold only these two entity classes.
        if (data.getItemType() == 1) {
            final ProdAgentProductManagerEntity item = (ProdAgentProductManagerEntity) data;

            String imgUrl = "http://img.appcdn.example/" + item.getPic();
            ImageLoader.getInstance().displayImage(imgUrl, binding.productImage, displayOptions);
            binding.nameText.setText(item.getProductName());
            binding.levelText.setText(item.getLevelName());
            binding.stockText.setText(mContext.getString(R.string.order_repertory, item.getStockCount()));
            binding.levelText.setVisibility(View.VISIBLE);

            // The upgrade button shows for status 1 with upgrade enabled, or for status 9; e.g.
            // status 1 with upgrade disabled hides it.
            boolean showUpgrade = (item.getStatus() == 1 && item.isEnableUpgrade()) || item.getStatus() == 9;
            binding.upgradeText.setVisibility(showUpgrade ? View.VISIBLE : View.GONE);
            binding.agencyText.setVisibility(View.GONE);
            binding.upgradeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status 9 opens the activation dialog. Otherwise, upgrade info present with
                    // isShowUpgrade opens level selection with that info, and the fallback opens
                    // it with only the current level.
                    if (item.getStatus() == 9) {
                        AppDialogs.showOrderActive(mContext, item.getProductId(), item.getProductName());
                    } else if (item.isShowUpgrade() && item.getUpgradeInfoVo() != null) {
                        SelectLevelActivity.startWithUpgradeInfo(mContext, 3, item.getProductId(), item.getProductName(),
                                item.getLevelName(), item.getUpgradeInfoVo());
                    } else {
                        SelectLevelActivity.startWithLevel(mContext, item.getProductId(), item.getProductName(), item.getLevelName());
                    }
                }
            });

            // The pulse follows isShowUpgrade and the upgrade info, not the visibility test above.
            // A recycled button whose set is running is reset when the new item has no upgrade
            // info.
            if (item.isShowUpgrade() && item.getUpgradeInfoVo() != null) {
                startPulseAnimation(binding.upgradeText);
            } else {
                stopAnimationIfRunning(binding.upgradeText);
            }

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailActivity.startAsAgent(mContext, item.getProductId(), item.getProductName(), item.getLevelName(), item.getStatus() == 1);
                }
            });
        } else {
            final ProdNoAgentProductManagerEntity item = (ProdNoAgentProductManagerEntity) data;

            String imgUrl = "http://img.appcdn.example/" + item.getPic();
            ImageLoader.getInstance().displayImage(imgUrl, binding.productImage, displayOptions);
            binding.nameText.setText(item.getName());

            // INVISIBLE rather than GONE keeps the level's space in the layout for no-agent rows.
            binding.levelText.setVisibility(View.INVISIBLE);
            binding.stockText.setText(mContext.getString(R.string.product_manage_item_no_agent));
            binding.upgradeText.setVisibility(View.GONE);
            binding.agencyText.setVisibility(View.VISIBLE);
            binding.agencyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agency requests go to the presenter with the whole entity.
                    callback.onProductClick(item);
                }
            });

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailActivity.startAsCustomer(mContext, item.getId(), item.getName(), activite);
                }
            });
        }
    }

    /**
     * The set is created once per view and stored in its tag, so the upgrade view's tag must be
     * reserved for it. Nothing happens while the set is already running.
     */
    private void startPulseAnimation(View target) {
        AnimatorSet animatorSet;
        if (target.getTag() == null) {
            animatorSet = new AnimatorSet();
            target.setTag(animatorSet);
            animatingViews.add(target);
        } else {
            animatorSet = (AnimatorSet) target.getTag();
        }
        if (!animatorSet.isRunning()) {
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 1.1f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 1.1f);
            animator1.setDuration(400);
            animator2.setDuration(400);

            ObjectAnimator animator3 = ObjectAnimator.ofFloat(target, "rotation", 0.0f, 10.0f, -10.0f, 6.0f, -6.0f, 3.0f, -3.0f, 0.0f);
            animator3.setDuration(900);

            ObjectAnimator animator4 = ObjectAnimator.ofFloat(target, "scaleX", 1.1f, 1.0f);
            ObjectAnimator animator5 = ObjectAnimator.ofFloat(target, "scaleY", 1.1f, 1.0f);
            animator4.setDuration(400);
            animator5.setDuration(400);

            // Children are wired only on the first start: scale up to 1.1 over 400ms, then the
            // 900ms wobble, then scale back down over 400ms, for about 1.7s per cycle.
            if (animatorSet.getChildAnimations().isEmpty()) {
                animatorSet.play(animator1).with(animator2);
                animatorSet.play(animator3).after(animator1);
                animatorSet.play(animator4).with(animator5).after(animator3);
            }

            animatorSet.start();

            final AnimatorSet finalSet = animatorSet;
            // Restarting from onAnimationEnd makes the pulse loop until resetAnimation removes
            // this listener.
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    finalSet.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

    /**
     * Only a running set is reset; the tag and the list entry stay, so the view can pulse again on
     * a later bind.
     */
    private void stopAnimationIfRunning(View target) {
        if (target.getTag() != null) {
            AnimatorSet animatorSet = (AnimatorSet) target.getTag();
            if (animatorSet.isRunning()) {
                resetAnimation(target);
            }
        }
    }

    /**
     * Resets every tracked view and clears its tag so the next bind builds a new set, then empties
     * the list.
     */
    public void clearAnimations() {
        if (animatingViews.size() > 0) {
            for (View view : animatingViews) {
                resetAnimation(view);
                view.setTag(null);
            }
        }
        animatingViews.clear();
    }

    private void resetAnimation(View view) {
        AnimatorSet animatorSet = (AnimatorSet) view.getTag();
        // Listeners must be removed before end(), otherwise end() would fire onAnimationEnd and
        // restart the loop.
        animatorSet.removeAllListeners();
        animatorSet.end();
        // Scale and rotation are restored explicitly so the view is upright at normal size
        // wherever the set stopped.
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        view.setRotation(0.0f);
    }
}
