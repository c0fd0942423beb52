/*
 * Binds income-detail rows: a timestamp down to seconds, an avatar picked from up to two URLs with
 * a default fallback, and the entity handed to the layout's data binding. Tapping the row's click
 * area opens the income order detail for that entry.
 */
package com.solvozo.solvozo.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseDataBindingAdapter;
import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.PixelUtil;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.TimeUtil;
import com.solvozo.solvozo.common.entity.IncomeDetailEntity;
import com.solvozo.solvozo.mvp.home.home.income.IncomeOrderDetailActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import unnamed.ItemIncomeDetailBinding;

/**
 * 收益详情 Adapter
 */

public class IncomeDetailAdapter extends BaseDataBindingAdapter<IncomeDetailEntity, ItemIncomeDetailBinding> {

    /**
     * Shared avatar options. The default small avatar stands in while loading, for an empty URI
     * and on failure, and a RoundedBitmapDisplayer rounds corners by 2 dp converted to pixels.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.default_avatar_s)
            .showImageForEmptyUri(R.mipmap.default_avatar_s)
            .showImageOnFail(R.mipmap.default_avatar_s)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .considerExifParams(true)
            .cacheOnDisk(true)
            .displayer(new RoundedBitmapDisplayer(PixelUtil.dp2px(2.0F)))
            .build();

    public IncomeDetailAdapter(@Nullable List<IncomeDetailEntity> data) {
        super(R.layout.item_income_detail, data);
    }

    @Override
    protected void convert(ItemIncomeDetailBinding itemBinding, IncomeDetailEntity item, int position) {
        bindDetail(itemBinding,item,position);
    }

    protected void bindDetail(final ItemIncomeDetailBinding itemBinding, final IncomeDetailEntity detail, int position) {
        itemBinding.timeText.setText(TimeUtil.longToString(detail.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // Avatar precedence: the agent's own avatar first, then the current user's photo, but only
        // for sub-type 5. Otherwise the default image is used. Either URL is the path appended to
        // the same fixed image host.
        if(StringUtil.isNotEmpty(detail.getAgentAvatar())){
            ImageLoader.getInstance().displayImage("http://img.cdn.example/"+detail.getAgentAvatar(),itemBinding.icon,imageOptions);
        }else if(detail.getSubType() == 5 &&  StringUtil.isNotEmpty(HKApplication.getInstance().getUser_2().getPhotoUrl())){
            // 没有代理头像且类型为 5 时，显示当前用户的头像
            ImageLoader.getInstance().displayImage("http://img.cdn.example/"+HKApplication.getInstance().getUser_2().getPhotoUrl(),itemBinding.icon,imageOptions);
        }else{
            // Setting the resource explicitly replaces any avatar a recycled view still shows.
            itemBinding.icon.setImageResource(R.mipmap.default_avatar_s);
        }

        // Handing the entity to the binding lets the layout fill its remaining fields by its own
        // expressions.
        itemBinding.setIncomeDetail(detail);
        itemBinding.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the balance-detail id, trade id and sub-type from the captured final
                // entity, and uses the root view's context, so the adapter keeps no context field.
                IncomeOrderDetailActivity.launch(itemBinding.getRoot().getContext(),detail.getAgentBalanceDetailId(),detail.getTradeId(),detail.getSubType());

            }
        });
    }
}
