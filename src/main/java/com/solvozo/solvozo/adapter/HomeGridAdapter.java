/*
 * Renders the home screen's nine-cell grid. Each cell takes its title, icon and badge from the
 * list given at construction. A tap is routed by the cell's position to one of nine management
 * screens. Position 8 also clears its "new" badge, persists that choice and updates the list, so
 * later binds keep the badge hidden. The presenter passed in is stored but not read in this code.
 */
package com.solvozo.solvozo.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseDataBindingAdapter;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesInfoUtil;
import com.solvozo.solvozo.common.entity.HomeGridEntity;
import com.solvozo.solvozo.mvp.home.home.businesscollege.BusinessCollegeActivity;
import com.solvozo.solvozo.mvp.home.home.clientmanage.ClientManageActivity;
import com.solvozo.solvozo.mvp.home.home.income.IncomeManageActivity;
import com.solvozo.solvozo.mvp.home.home.material.MaterialManagementActivity;
import com.solvozo.solvozo.mvp.home.home.order.myorders.MyOrdersActivity;
import com.solvozo.solvozo.mvp.home.home.performance.performancemanage.PerformanceManageActivity;
import com.solvozo.solvozo.mvp.home.home.product.productmanage.ProductManageActivity;
import com.solvozo.solvozo.mvp.home.home.recruitmanagement.RecruitManagementActivity;
import com.solvozo.solvozo.mvp.home.home.team.teammanager.TeamManagerActivity;

import java.util.List;

import unnamed.HomeContract;
import unnamed.HomePresenter;
import unnamed.ItemHomeGridBinding;

/**
 * 首页九宫格 Adapter
 */

public class HomeGridAdapter extends BaseDataBindingAdapter<HomeGridEntity, ItemHomeGridBinding> {

    private HomeContract.Presenter itemListener;
    private Context mContext;
    /**
     * Holds the same list passed to super, and bindGrid reads every cell's data from it by
     * position rather than from the entity argument.
     */
    private List<HomeGridEntity> mData;

    public HomeGridAdapter(List<HomeGridEntity> data, Context context, HomeContract.Presenter homePresenter) {
        super(R.layout.item_home_grid, data);
        this.mData=data;
        this.mContext=context;
        this.itemListener = homePresenter;
    }

    @Override
    protected void convert(ItemHomeGridBinding itemBinding, HomeGridEntity homeGridEntity, int position) {
        bindGrid(itemBinding,homeGridEntity,position);
    }

    /**
     * A fresh listener is attached on every bind, so a recycled view always routes by its current
     * position.
     */
    protected void bindGrid(final ItemHomeGridBinding itemBinding,final HomeGridEntity homeGridEntity, final int position) {
        itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        // The position captured at bind time selects the target screen, so the
                        // list order must match this mapping. Any position other than 0 to 8 does
                        // nothing.
                        switch (position){
                            case 0:
                                // 产品管理
                                ProductManageActivity.start(mContext);
                                break;
                            case 1:
                                // 招募管理
                                RecruitManagementActivity.start(mContext,false);
                                break;
                            case 2:
                                // 团队管理
                                TeamManagerActivity.start(mContext);
                                break;
                            case 3:
                                // 收益管理
                                IncomeManageActivity.launch(mContext);
                                break;
                            case 4:
                                // 业绩管理
                                PerformanceManageActivity.start(mContext);
                                break;
                            case 5:
                                // 我的订单
                                MyOrdersActivity.start(mContext);
                                break;
                            case 6:
                                // 客户管理
                                ClientManageActivity.start(mContext);
                                break;
                            case 7:
                                BusinessCollegeActivity.start(mContext);
                                break;
                            case 8:
                                // 营销素材管理
                                if(itemBinding.numText.getVisibility() == View.VISIBLE){
                                    itemBinding.numText.setVisibility(View.GONE);
                                    SharedPreferencesInfoUtil.getInstance().saveSharedPreferences("AppDeliveryValue.101",true);
                                    mData.get(8).setNew(false);
                                }
                                MaterialManagementActivity.start(mContext);
                                break;
                        }
            }
        });
        // Title and icon come from the adapter's list at this position, and the icon is treated as
        // a drawable resource id.
        itemBinding.titleText.setText(mData.get(position).getTitle());
        itemBinding.icon.setImageResource(mData.get(position).getPic());
        int num=mData.get(position).getNum();
        // A "new" flag wins over any count and shows the new-alert image with empty text.
        if(mData.get(position).isNew()){
            itemBinding.numText.setVisibility(View.VISIBLE);
            itemBinding.numText.setBackgroundResource(R.mipmap.message_alerts_new);
            itemBinding.numText.setText("");
        }else {

            // A count of 0 or less hides the badge, for example num 0 gives GONE.
            if(num>0){
                itemBinding.numText.setVisibility(View.VISIBLE);
                // Counts above 999 show only the overflow image with no digits, for example 1200.
                // Counts from 1 to 999 show the red image with the number, for example 5 shows
                // "5".
                if(num>999){
                    itemBinding.numText.setBackgroundResource(R.mipmap.message_alerts_top);
                    itemBinding.numText.setText("");
                }else {
                    itemBinding.numText.setBackgroundResource(R.mipmap.message_alerts_red);
                    itemBinding.numText.setText(String.valueOf(num));
                }
            }else {
                itemBinding.numText.setVisibility(View.GONE);
            }
        }



    }
}
