/*
 * Drives a photo-picker grid. Each cell shows a local image thumbnail with a selection checkbox,
 * and an entry whose path is "photo" becomes an add-photo button instead. The selectedPaths list
 * given to the constructor is the very list the adapter edits in place, and getSelectedPaths
 * returns that same object. Every selection change and add-photo tap goes through actionListener,
 * so setActionListener must be called before cells are clicked. Selection is capped at maxSelect,
 * and cell height is derived from the screen width.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.activity.GalleryPreviewActivity;
import com.solvozo.solvozo.common.Util.PixelUtil;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.entity.GalleryImageEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.List;

public class GalleryGridAdapter extends BaseListAdapter<GalleryImageEntity> {
    /**
     * The cap used when the caller passes no positive maxCount.
     */
    private final int defaultCount = 1;
    private List<String> selectedPaths;
    private int maxSelect;
    private GalleryActionListener actionListener;
    /**
     * For example, a screenWidth of 1080 with dp2px(42) at density 3 (126 px) gives (1080 - 126) /
     * 3 = 318 px per cell, using integer division.
     */
    private int mHeight;

    /**
     * Shows a yellow colour while loading, for an empty uri and on failure. RGB_565 stores 2 bytes
     * per pixel instead of ARGB_8888's 4, and results are cached both in memory and on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.color.common_yellow)
            .showImageForEmptyUri(R.color.common_yellow)
            .showImageOnFail(R.color.common_yellow)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .considerExifParams(true)
            .cacheOnDisk(true)
            .build();

    public GalleryGridAdapter(Context context, List<GalleryImageEntity> list, Integer maxCount,
                              List<String> paths, int screenWidth) {
        super(context, list);
        // A null, zero or negative maxCount falls back to a cap of 1.
        if (maxCount != null && maxCount > 0) {
            this.maxSelect = maxCount;
        } else {
            this.maxSelect = defaultCount;
        }
        selectedPaths = paths;
        mHeight = (screenWidth - PixelUtil.dp2px(42)) / 3;
    }

    static class GalleryViewHolder {
        public ImageView imageView;
        public CheckBox checkBox;
        public LinearLayout selectLayout;

        private GalleryViewHolder() {}
    }

    /**
     * Returns a recycled cell to a neutral state: no dim overlay, unchecked, image not clickable,
     * yellow placeholder, selection area visible. The branches in createView then set whatever
     * differs for the new entry.
     */
    private void resetHolder(GalleryViewHolder holder) {
        holder.imageView.setColorFilter(null);
        holder.checkBox.setChecked(false);
        holder.imageView.setClickable(false);
        holder.imageView.setImageResource(R.color.common_yellow);
        holder.selectLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        GalleryViewHolder mHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_gallery_grid, null);
            mHolder = new GalleryViewHolder();
            mHolder.imageView = (ImageView) convertView.findViewById(R.id.id_item_image);
            mHolder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.id_item_select);
            mHolder.selectLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_item_select);
            // The height is applied only when the cell is inflated. Recycled cells keep the height
            // they already have.
            ViewGroup.LayoutParams layoutParams = mHolder.imageView.getLayoutParams();
            layoutParams.height = mHeight;
            mHolder.imageView.setLayoutParams(layoutParams);
            convertView.setTag(mHolder);
        } else {
            mHolder = (GalleryViewHolder) convertView.getTag();
            resetHolder(mHolder);
        }

        final GalleryImageEntity entity = list.get(position);

        final CheckBox checkBox = mHolder.checkBox;
        final ImageView image = mHolder.imageView;

        // placeholder entry for adding a photo
        if (entity.getImage_path().equals("photo")) {
            // getImage_path() is called with equals on the entity, so every entity needs a
            // non-null path.
            mHolder.selectLayout.setVisibility(View.GONE);
            mHolder.imageView.setClickable(true);
            mHolder.imageView.setImageResource(R.mipmap.gallery_photo_img);
            mHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the add-photo flow only while under the cap. For example, with
                    // maxSelect 9 and 9 paths selected, a toast is shown instead.
                    if (selectedPaths.size() < maxSelect) {
                        actionListener.onAddPhotoClick();
                    } else {
                        ToastManager.INSTANCE.showTextToast("不能再多了");
                    }
                }
            });
        } else {
            mHolder.selectLayout.setVisibility(View.VISIBLE);

            // A cell whose path is already selected is drawn checked and dimmed with a
            // semi-transparent black filter. The same filter is applied when the cell is selected
            // later.
            if (getSelectedPaths().contains(entity.getImage_path())) {
                mHolder.checkBox.setChecked(true);
                mHolder.imageView.setColorFilter(Color.parseColor("#77000000"));
            } else {
                mHolder.checkBox.setChecked(false);
                mHolder.imageView.setColorFilter(null);
            }

            mHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole list, the shared selection list, this position and the cap
                    // to the preview screen.
                    GalleryPreviewActivity.launchPreview(mContext, 3, list, selectedPaths, position, maxSelect);
                }
            });
            final ImageView thumb = mHolder.imageView;
            // The thumbnail starts as the placeholder and not clickable. onLoadingComplete enables
            // clicking and onLoadingFailed keeps it off, so the preview can only open for an image
            // that actually loaded.
            mHolder.imageView.setImageResource(R.color.common_yellow);
            mHolder.imageView.setClickable(false);
            ImageLoader.getInstance().displayImage("file://" + entity.getImage_path(), new ImageViewAware(mHolder.imageView), options, new ImageSize(200, 200), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    thumb.setClickable(false);
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    thumb.setClickable(true);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }

                // Not part of UIL 1.9.5's ImageLoadingListener (the patched UIL called it), so never called.
                public void onLoadingLargetImage(String s, View view) {

                }
            }, null);
            // Tapping toggles selection. To select, the file must still exist. Under the cap the
            // path is added. With a cap of 1 and one path already chosen, the old path is replaced
            // and notifyDataSetChanged redraws the previously checked cell as unchecked. Otherwise
            // a toast is shown and the box stays unchecked. Unchecking removes the path. Every
            // branch except the missing-file one reaches onSelectionChanged, including a rejection
            // at the cap.
            mHolder.selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkBox.isChecked()) {
                        if (isFileExists(entity.getImage_path())) {
                            if (selectedPaths.size() < maxSelect) {
                                getSelectedPaths().add(entity.getImage_path());
                                image.setColorFilter(Color.parseColor("#77000000"));
                                checkBox.setChecked(true);
                            } else if (maxSelect == 1) {
                                getSelectedPaths().clear();
                                getSelectedPaths().add(entity.getImage_path());
                                image.setColorFilter(Color.parseColor("#77000000"));
                                checkBox.setChecked(true);
                                notifyDataSetChanged();
                            } else {
                                checkBox.setChecked(false);
                                ToastManager.INSTANCE.showTextToast("不能再多了");
                            }
                        } else {
                            ToastManager.INSTANCE.showTextToast("该图片已删除");
                            checkBox.setChecked(false);
                            return;
                        }
                    } else {
                        if (selectedPaths.contains(entity.getImage_path())) {
                            selectedPaths.remove(entity.getImage_path());
                            image.setColorFilter(null);
                            checkBox.setChecked(false);
                        }
                    }
                    actionListener.onSelectionChanged(getSelectedPaths());
                }
            });
        }
        return convertView;
    }

    /**
     * Paths that StringUtil treats as empty are rejected before the file system is checked.
     */
    private Boolean isFileExists(String path) {
        return StringUtil.isNotEmpty(path) && new File(path).exists();
    }

    public void setActionListener(GalleryActionListener listener) {
        actionListener = listener;
    }

    /**
     * Returns the adapter's own list, the same one given to the constructor, not a copy.
     */
    public List<String> getSelectedPaths() {
        return selectedPaths;
    }

    /**
     * Callbacks through which the grid reports work it leaves to its host.
     */
    public interface GalleryActionListener {
        /**
         * 图片选择改变
         *
         * @param selectionPaths 选择的图片路径
         */
        void onSelectionChanged(List<String> selectionPaths);

        /**
         * 添加图片项被点击
         */
        void onAddPhotoClick();
    }

}
