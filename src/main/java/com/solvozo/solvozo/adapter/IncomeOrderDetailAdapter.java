/*
 * Shows trade-info rows for an income order through data binding and hides the divider under the
 * final row.
 */
package com.solvozo.solvozo.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseDataBindingAdapter;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.AgentIncomeTradeInfoEntity;

import java.util.List;

import unnamed.ItemIncomeOrderDetailBinding;

/**
 * 收益订单详情 Adapter
 */

public class IncomeOrderDetailAdapter extends BaseDataBindingAdapter<AgentIncomeTradeInfoEntity, ItemIncomeOrderDetailBinding> {


    public IncomeOrderDetailAdapter(@Nullable List<AgentIncomeTradeInfoEntity> data) {
        super(R.layout.item_income_order_detail,data);
    }

    @Override
    protected void convert(ItemIncomeOrderDetailBinding itemBinding, AgentIncomeTradeInfoEntity item, int position) {
        bindTradeInfo(itemBinding,item,position);
    }

    /**
     * The layout reads every field from the bound entity. Only the divider visibility is set here,
     * and it is reset to visible for non-final rows because views are recycled.
     */
    protected void bindTradeInfo(ItemIncomeOrderDetailBinding itemBinding, AgentIncomeTradeInfoEntity tradeInfo, int position) {
        itemBinding.setTradeInfo(tradeInfo);
        if(position == mData.size() -1){
            itemBinding.detailLine.setVisibility(View.GONE);
        }else{
            itemBinding.detailLine.setVisibility(View.VISIBLE);
        }
    }
}
