/*
 * Binds each team member's name and phone number into a row, with a divider under every row but
 * the last.
 */
package com.solvozo.solvozo.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.chad.library.adapter.base.BaseDataBindingAdapter;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.AgentTeamDetailEntity;

import java.util.List;

import unnamed.ItemTeamMemberBinding;

public class TeamMemberAdapter extends BaseDataBindingAdapter {


    public TeamMemberAdapter(List data) {
        super(R.layout.item_team_member, data);
    }

    @Override
    protected void convert(ViewDataBinding binding, Object item, int position) {
        bindItem((ItemTeamMemberBinding) binding, (AgentTeamDetailEntity) item, position);
    }

    protected void bindItem(ItemTeamMemberBinding binding, AgentTeamDetailEntity item, int position) {
        binding.teamMemberName.setText(item.getName());
        binding.teamMemberNum.setText(item.getPhone());
        // Compares against the data size at bind time; e.g. with 5 members only position 4 hides
        // the divider.
        if (position == getData().size() - 1) {
            binding.teamMemberLine.setVisibility(View.GONE);
        } else {
            binding.teamMemberLine.setVisibility(View.VISIBLE);
        }
    }
}
