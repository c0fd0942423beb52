/*
 * Fills customer-management list rows with the contact name, the creation date as year-month-day,
 * and a deal count. The divider is hidden under the final row.
 */
package com.solvozo.solvozo.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseDataBindingAdapter;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.TimeUtil;
import com.solvozo.solvozo.common.entity.ClientManageEntity;

import java.util.List;

import unnamed.ItemClientManageBinding;

/**
 * 客户管理列表适配器
 */

public class ClientManageAdapter extends BaseDataBindingAdapter<ClientManageEntity, ItemClientManageBinding> {

    public ClientManageAdapter(@Nullable List<ClientManageEntity> data) {
        super(R.layout.item_client_manage, data);
    }

    @Override
    protected void convert(ItemClientManageBinding itemBinding, ClientManageEntity item, int position) {
        bindClient(itemBinding,item,position);
    }

    /**
     * The deal count is put into a string resource format with getNum, using the row's own view
     * context, so no context is stored.
     */
    protected void bindClient(ItemClientManageBinding itemBinding, ClientManageEntity clientManageEntity,int position) {
        itemBinding.name.setText(clientManageEntity.getContactName());
        itemBinding.time.setText(TimeUtil.longToString(clientManageEntity.getGmtCreatedTime(), "yyyy-MM-dd"));
        itemBinding.num.setText(itemBinding.getRoot().getContext().getString(R.string.item_client_manage_deal_count, clientManageEntity.getNum()));
        // With one item, position 0 equals size minus 1, so that lone row gets no divider.
        if(position == mData.size() - 1){
            itemBinding.line.setVisibility(View.GONE);
        }else{
            itemBinding.line.setVisibility(View.VISIBLE);
        }
    }
}
