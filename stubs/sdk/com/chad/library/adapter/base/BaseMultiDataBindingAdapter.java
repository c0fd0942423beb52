/*
 * Stand-in for BaseMultiDataBindingAdapter of the BaseRecyclerViewAdapterHelper 2.x fork (com.chad.library), which
 * Maven Central does not serve: a data-binding adapter whose rows pick their layout by MultiItemEntity.getItemType.
 */
package com.chad.library.adapter.base;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiDataBindingAdapter<T extends MultiItemEntity, B extends ViewDataBinding>
        extends BaseDataBindingAdapter<T, B> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiDataBindingAdapter(List<T> data) {
        super(0, data);
    }

    /**
     * Items whose getItemType() returns type are inflated from layoutResId.
     */
    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    @Override
    protected abstract void convert(B binding, T item, int position);
}
