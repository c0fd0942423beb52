/*
 * Shows gallery image folders in a popup list. Each row shows the folder name, a thumbnail of its
 * first image loaded from its file path, and an image count. Row clicks go to an optional
 * OnFolderSelectListener with the folder and its position. The adapter and the click handler both
 * read the dataList passed in, so after that list changes, refresh redraws it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.GalleryImageFloderEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FolderPopupWindow extends BasePopupWindow<GalleryImageFloderEntity> {

    /**
     * Marks the first entry as a combined folder whose shown count is one less than its stored
     * count. It is set only after the super constructor has already run initViews, but rows read
     * it later, when they are drawn.
     */
    private boolean firstIsAll;

    private ListView listView;

    private BaseListAdapter<GalleryImageFloderEntity> adapter;

    private OnFolderSelectListener itemListener;

    public FolderPopupWindow(int width, int height,
                             List<GalleryImageFloderEntity> data, View contentView, boolean firstIsAll) {
        // Always focusable; the super constructor builds the list and its click listener before
        // firstIsAll is assigned.
        super(contentView, width, height, true, data);
        this.firstIsAll = firstIsAll;
    }

    @Override
    public void initViews() {
        listView = (ListView) findViewById(R.id.id_list_dir);
        // 数据适配器
        adapter = new BaseListAdapter<GalleryImageFloderEntity>(context, dataList) {

            @Override
            public View createView(int position, View convertView, ViewGroup parent) {
                // Inflates a row and caches its three views in a ViewHolder on first use; recycled
                // rows reuse the holder from the view's tag.
                ViewHolder viewHolder = null;
                GalleryImageFloderEntity item = list.get(position);
                if (convertView == null) {
                    convertView = LayoutInflater.from(FolderPopupWindow.this.context).inflate(
                            R.layout.item_gallery_folder_dir, null);
                    viewHolder = new ViewHolder();
                    viewHolder.nameView = (TextView) convertView
                            .findViewById(R.id.id_dir_item_name);
                    viewHolder.imageView = (ImageView) convertView
                            .findViewById(R.id.id_dir_item_image);
                    viewHolder.countView = (TextView) convertView
                            .findViewById(R.id.id_dir_item_count);
                    convertView.setTag(viewHolder);
                } else {
                    // A recycled row is blanked and given the placeholder icon before the new
                    // values are set, so a stale thumbnail does not show while the new one loads.
                    viewHolder = (ViewHolder) convertView.getTag();
                    resetViewHolder(viewHolder);
                }
                viewHolder.nameView.setText(item.getName());
                ImageLoader.getInstance().displayImage("file://" + item.getFirstImagePath(), viewHolder.imageView);
                // Example: with firstIsAll set and a first entry counting 31, the first row shows
                // 30张; every other row shows its count as stored.
                if (firstIsAll && position == 0) {
                    viewHolder.countView.setText(item.getCount() - 1 + "张");
                } else {
                    viewHolder.countView.setText(item.getCount() + "张");
                }
                return convertView;
            }
        };

        listView.setAdapter(adapter);
    }

    private void resetViewHolder(ViewHolder viewHolder) {
        viewHolder.nameView.setText("");
        viewHolder.imageView.setImageResource(R.mipmap.ic_launcher);
        viewHolder.countView.setText("");
    }

    public void setOnFolderSelectListener(OnFolderSelectListener listener) {
        itemListener = listener;
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (itemListener != null) {
                    // Looks the item up in dataList by the clicked position, so the list order has
                    // to match the adapter's order.
                    itemListener.onFolderSelected(dataList.get(position), position);
                }
            }
        });
    }

    @Override
    public void init() {

    }

    @Override
    protected void applyArgs(Object... args) {

    }

    /**
     * Only redraws and takes no new list, so callers change the shared list first.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 文件夹切换监听
     */
    public interface OnFolderSelectListener {
        void onFolderSelected(GalleryImageFloderEntity selected, int pos);
    }

    /**
     * ViewHolder
     */
    static class ViewHolder {
        public TextView nameView;

        public TextView countView;

        public ImageView imageView;

        /**
         * Private constructor, reachable only from the enclosing class.
         */
        private ViewHolder() {
        }
    }
}
