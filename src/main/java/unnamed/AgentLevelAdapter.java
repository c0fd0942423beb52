/*
 * Shows a list of AgentLevel rows through a data-bound item layout; tapping a row hands that level
 * back to the calling screen as the activity result and closes the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.AgentLevel;

import java.util.List;

public class AgentLevelAdapter extends BaseListAdapter<AgentLevel> {
    public AgentLevelAdapter(Context context, List<AgentLevel> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        final AgentLevel agentLevel = list.get(position);
        ItemQueryAgentsBinding binding;
        // Recycled rows keep their binding in the view tag, so only new rows inflate the layout
        // and later calls just read the binding back.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.item_query_agents, parent, false);
            convertView = binding.getRoot();
            binding.getRoot().setTag(binding);
        } else {
            binding = (ItemQueryAgentsBinding) convertView.getTag();
        }
        binding.setAgentLevel(agentLevel);
        // Visible is false only for the final row; for example, with 4 items positions 0 to 2 get
        // true and position 3 gets false.
        binding.setVisible(list.size() - 1 != position ? true : false);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity because of the casts below; the click returns
                // RESULT_OK with the level under "query_result" and then finishes that activity.
                Intent intent = new Intent();
                intent.putExtra("query_result", agentLevel);
                ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                ((Activity) mContext).finish();
            }
        });
        return convertView;
    }
}
