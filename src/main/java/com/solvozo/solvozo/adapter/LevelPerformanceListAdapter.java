/*
 * Lists personal and team performance rows in one RecyclerView, using a separate layout for each
 * item type. Every item is treated as performance data, and the adapter's month type is stamped on
 * it at bind time. Each binding then receives the entity and a visibility flag that is false only
 * for the final row.
 */
package com.solvozo.solvozo.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiDataBindingAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.PerformanceDataEntity;

import java.util.List;

import unnamed.LevelPerformancePersonalBinding;
import unnamed.LevelPerformanceTeamBinding;

/**
 * desc 等级表现 RecyclerView Adapter  ( 个人 & 团队 业绩 ) .
 */

public class LevelPerformanceListAdapter extends BaseMultiDataBindingAdapter<MultiItemEntity,ViewDataBinding> {

    /**
     * Fixed at construction and copied onto every entity as it is bound, so all rows share one
     * month type.
     */
    private int monthType; // 月份类型

    public LevelPerformanceListAdapter(@Nullable List<MultiItemEntity> data, int monthType) {
        super(data);
        this.monthType = monthType;
        // Item type 0 maps to the team layout and type 1 to the personal layout. Items reporting
        // any other type have no layout registered here.
        addItemType(0, R.layout.item_level_performance_team);        // 团队
        addItemType(1, R.layout.item_level_performance_personal);// 个人
    }

    @Override
    protected void convert(ViewDataBinding viewDataBinding, MultiItemEntity item, int position) {
        // Every item must be a PerformanceDataEntity, or this cast throws ClassCastException.
        PerformanceDataEntity performance = (PerformanceDataEntity) item;
        // This changes the shared entity itself, not a copy, on every bind.
        performance.setMonthType(monthType);
        if(viewDataBinding instanceof LevelPerformanceTeamBinding){
            LevelPerformanceTeamBinding teamBinding= (LevelPerformanceTeamBinding) viewDataBinding;
            teamBinding.setPerformanceData(performance);
            // The visibility flag is false only for the final position, for example index 4 of 5
            // items.
            teamBinding.setVisible(position == mData.size() - 1 ? false:true);

        }else if(viewDataBinding instanceof LevelPerformancePersonalBinding){
            LevelPerformancePersonalBinding personalBinding = (LevelPerformancePersonalBinding) viewDataBinding;
            personalBinding.setPerformanceData(performance);
            personalBinding.setVisible(position == mData.size() - 1 ? false:true);
        }
    }
}
