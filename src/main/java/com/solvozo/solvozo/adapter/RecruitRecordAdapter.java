/*
 * Binds recruit records, whose layout reads the entity through data binding, and forwards pass or
 * reject taps to the presenter.
 */
package com.solvozo.solvozo.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.chad.library.adapter.base.BaseDataBindingAdapter;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.RecruitListEntity;

import java.util.List;

import unnamed.ItemRecruitRecordBinding;
import unnamed.RecruitPresenter;

public class RecruitRecordAdapter extends BaseDataBindingAdapter {

    private RecruitPresenter listener;

    public RecruitRecordAdapter(List<RecruitListEntity> data, RecruitPresenter listener) {
        super(R.layout.item_recruit_record, data);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewDataBinding binding, Object item, int position) {
        bindItem((ItemRecruitRecordBinding) binding, (RecruitListEntity) item, position);
    }

    protected void bindItem(ItemRecruitRecordBinding binding, final RecruitListEntity entity, final int position) {

        // The pass and reject buttons appear only for level 2 records with status 0; every other
        // combination hides them.
        if (entity.getLevel() == 2 && entity.getStatus() == 0) {
            binding.passLayout.setVisibility(View.VISIBLE);
        } else {
            binding.passLayout.setVisibility(View.GONE);
        }

        binding.setEntity(entity);
        // describe6Text is shown only for status 2.
        binding.describe6Text.setVisibility(entity.getStatus() == 2? View.VISIBLE : View.GONE);
        binding.passText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons pass the record id, the position and the product id; the position
                // is the one captured at this bind.
                listener.approveRecord(entity.getId(), position, entity.getProductId());
            }
        });
        binding.noPassText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openFeedback(entity.getId(), position, entity.getProductId());
            }
        });


    }
}
