/*
 * Stand-in for BaseDataBindingAdapter of the BaseRecyclerViewAdapterHelper 2.x fork (com.chad.library), which Maven
 * Central does not serve: each data row is inflated with DataBindingUtil and its binding is handed to convert.
 */
package com.chad.library.adapter.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseDataBindingAdapter<T, B extends ViewDataBinding> extends BaseQuickAdapter<T> {

    public BaseDataBindingAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Layout inflated for a data row of this view type.
     */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    /**
     * Fills one row. Position is the item's index in mData.
     */
    protected abstract void convert(B binding, T item, int position);

    @Override
    protected RecyclerView.ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, getLayoutId(viewType), parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onBindDefViewHolder(RecyclerView.ViewHolder holder, int position) {
        B binding = (B) ((BindingViewHolder) holder).binding;
        convert(binding, mData.get(position), position);
        binding.executePendingBindings();
    }

    static class BindingViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
