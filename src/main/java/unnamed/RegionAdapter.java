/*
 * Lists regions by name and reports each tapped region to the region picker presenter, which
 * decides what happens next.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.Region;

import java.util.List;

public class RegionAdapter extends BaseListAdapter<Region> {
    /**
     * Receives onRegionSelected with the region of each tapped row.
     */
    private RegionPickerContract.RegionPickerPresenter listener;

    public RegionAdapter(Context context, List<Region> mDatas, RegionPickerPresenterImpl selectAreaActivity) {
        super(context, mDatas);
        listener = selectAreaActivity;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        final Region region = list.get(position);
        RegionViewHolder holder;
        // Only new rows inflate the layout and look up the TextView; recycled rows take the holder
        // from the tag and are cleared first.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_select_area, null);
            holder = new RegionViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (RegionViewHolder) convertView.getTag();
            resetViews(holder);
        }
        holder.textView.setText(region.getName());
        // Set on every bind, so the click captures the region for the current position rather than
        // the one a recycled row first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRegionSelected(region);
            }
        });
        return convertView;
    }

    /**
     * Clears the old text; createView then sets the new name right after.
     */
    private void resetViews(RegionViewHolder holder) {
        holder.textView.setText("");
    }

    static class RegionViewHolder {
        public TextView textView;

    }
}
