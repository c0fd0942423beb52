/*
 * Binds material list rows, each showing a standard name, a modified time, optional text and zero,
 * one or several images, and lets the user save a row's text to the clipboard and its images to
 * storage. A single image is sized from dimensions parsed out of its file name and loaded into a
 * standalone view, while several images go into a nested three-column grid served by the inner
 * MaterialImageAdapter. The download button asks for write-storage permission, then starts one
 * Picasso fetch per image in a CompositeDisposable shared by the whole adapter. It counts
 * completions until every image is saved before reporting back through the presenter. Tapping any
 * image opens MaterialManageImageActivity.
 */
package com.solvozo.solvozo.adapter;

import android.Manifest;
import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseDataBindingAdapter;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.ClipboardUtil;
import com.solvozo.solvozo.common.Util.PhotoUtil;
import com.solvozo.solvozo.common.Util.PixelUtil;
import com.solvozo.solvozo.common.Util.ScreenUtils;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.TimeUtil;
import com.solvozo.solvozo.common.entity.MaterialListEntity;
import com.solvozo.solvozo.mvp.home.home.material.img.MaterialManageImageActivity;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;

import unnamed.FilePaths;
import unnamed.GridSpacingDecoration;
import unnamed.LoadingTransformer;
import unnamed.MaterialManagementContract;
import unnamed.MaterialManagementBinding;
import unnamed.MaterialManagementImgBinding;
import unnamed.MaterialManagementPresenter;
import unnamed.PermissionRequester;
import unnamed.ToastManager;

public class MaterialManagementAdapter extends BaseDataBindingAdapter {
    /**
     * Column count of the nested image grid, and also the divisor for the cell size computed in
     * the constructor.
     */
    private static final int spanCount = 3;
    /**
     * Bounds for sizing a lone image: landscape images take this width, and portrait images take
     * the height below (see calcImageWidth and calcImageHeight).
     */
    private static final int maxImageWidth = PixelUtil.dp2px(212);
    private static final int maxImageHeight = PixelUtil.dp2px(186);
    private static final int smallImageSize = PixelUtil.dp2px(105);
    /**
     * Both sides of a square image, and of any single image whose size cannot be parsed from its
     * name.
     */
    private static final int squareImageSize = PixelUtil.dp2px(212);
    /**
     * Floor on the thin side of the view for very tall or very wide images, applied only to the
     * view's layout size and not to the decode size.
     */
    private static final int minImageSize = PixelUtil.dp2px(35);

    /**
     * Presenter told about download progress: refresh toggling and the final state after saving.
     */
    private MaterialManagementContract.Presenter callback;
    /**
     * Side of each square cell in the nested image grid, fixed at construction from the screen
     * width.
     */
    private int imageSize;
    /**
     * Holds every in-flight image download from the latest download click; it is replaced on each
     * new click, so starting downloads for one row cancels those of any other row.
     */
    private CompositeDisposable disposables;
    /**
     * Images saved since the latest download click, compared against that row's image count to
     * detect completion.
     */
    private int downloadedCount = 0;

    public MaterialManagementAdapter(@Nullable List<MaterialListEntity> data, MaterialManagementPresenter callback) {
        super(R.layout.item_material_management, data);

        this.callback = callback;

        int itemWidth = ScreenUtils.getWidth();
        int spacing = PixelUtil.dp2px(12);
        // Three cells share the screen width minus four 12dp gaps (two edges and two between
        // cells); e.g. a 1080px screen where 12dp is 36px gives (1080 - 4 * 36) / 3 = 312px per
        // cell.
        imageSize = (int) ((itemWidth - (spacing * (spanCount + 1))) * 1.0f / spanCount);
    }

    @Override
    protected void convert(ViewDataBinding binding, Object item, int position) {
        // The data list must hold only MaterialListEntity items, or this cast fails.
        bindItem((MaterialManagementBinding) binding, (MaterialListEntity) item, position);
    }

    protected void bindItem(MaterialManagementBinding binding, MaterialListEntity item, int position) {
        binding.setMaterial(item);
        String standardName = item.getStandardName();
        // standardView shows the standard name and is hidden when that is empty, while timeView
        // shows the formatted modified time.
        boolean hasStandard = StringUtil.isNotEmpty(standardName);

        binding.standardView.setVisibility(hasStandard ? View.VISIBLE : View.GONE);
        binding.standardView.setText(hasStandard ? item.getStandardName() : "");
        binding.timeView.setText(TimeUtil.longToString(item.getGmtModifiedTime(), "yyyy-MM-dd HH:mm:ss"));

        // With no images both image views are hidden, exactly one image uses the standalone
        // imageView, and two or more use the grid.
        if (item.getImgs() == null || item.getImgs().length == 0) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.imageView.setVisibility(View.GONE);
        } else if (item.getImgs().length != 1) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.imageView.setVisibility(View.GONE);

            // The layout manager and spacing decoration are added only the first time this row's
            // RecyclerView is bound, because a recycled row already has them and adding the
            // decoration again would stack spacing. Either way a fresh inner adapter is set for
            // the current item's images.
            if (binding.recyclerView.getAdapter() == null) {
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
                binding.recyclerView.setLayoutManager(layoutManager);
                binding.recyclerView.addItemDecoration(new GridSpacingDecoration(PixelUtil.dp2px(12)));
                binding.recyclerView.setAdapter(new MaterialImageAdapter(Arrays.asList(item.getImgs()), imageSize));
            } else {
                binding.recyclerView.setAdapter(new MaterialImageAdapter(Arrays.asList(item.getImgs()), imageSize));
            }
        } else {
            String imgUrl = item.getImgs()[0];
            int imageWidth = 0;
            int imageHeight = 0;
            // 从图片文件名中解析图片宽高
            try {
                // One character after each underscore is skipped: for a name like a_x300_y200.png
                // the width is the text from index 3 up to the last underscore, "300", and the
                // height runs from two past the last underscore up to the first dot, "200".
                imageWidth = Integer.parseInt(imgUrl.substring(imgUrl.indexOf("_") + 2, imgUrl.lastIndexOf("_")));
                imageHeight = Integer.parseInt(imgUrl.substring(imgUrl.lastIndexOf("_") + 2, imgUrl.indexOf(".")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A zero side, from an unparsable name or a zero in the name, falls back to a 212dp
            // square, which also keeps the sizing divisions below from dividing by zero.
            if (imageWidth == 0 || imageHeight == 0) {
                imageWidth = squareImageSize;
                imageHeight = squareImageSize;
            }

            binding.recyclerView.setVisibility(View.GONE);
            binding.imageView.setVisibility(View.VISIBLE);

            // The view uses the clamped size (finalSize true), while Picasso below decodes at the
            // unclamped size (finalSize false); the two differ only when the thin side falls under
            // the 35dp floor.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(calcImageWidth(imageWidth, imageHeight, true),
                    calcImageHeight(imageWidth, imageHeight, true));
            layoutParams.setMargins(PixelUtil.dp2px(12), PixelUtil.dp2px(16), 0, 0);
            binding.imageView.setLayoutParams(layoutParams);

            Picasso.with(mContext)
                    .load("http://img.appcdn.example/" + imgUrl)
                    .error(R.color.color_e5e5e5)
                    .placeholder(R.color.color_e5e5e5)
                    .resize(calcImageWidth(imageWidth, imageHeight, false), calcImageHeight(imageWidth, imageHeight, false))
                    .into(binding.imageView);
        }

        // The content text view is shown only when the item has text.
        binding.contentView.setVisibility(StringUtil.isNotEmpty(item.getContent()) ? View.VISIBLE : View.GONE);
        // A new grid layout manager is set on every bind, including rows whose grid is hidden, and
        // it replaces the one set in the first-bind branch above.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));

        binding.manageButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button acts only when there is something to save, either text or at least
                // one image; otherwise a failure toast is shown.
                if (!StringUtil.isEmpty(item.getContent()) || (item.getImgs() != null && item.getImgs().length > 0)) {
                    new PermissionRequester((Activity) mContext)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean permission) throws Exception {
                                    if (permission) {
                                        // Refresh is enabled while downloads run. It is disabled
                                        // again on completion, on any error, or right away when
                                        // there are no images.
                                        callback.setRefreshEnabled(true);
                                        // Disposing the previous set cancels downloads still
                                        // running from any earlier click, on this or another row,
                                        // before the count is reset.
                                        if (disposables != null) {
                                            disposables.dispose();
                                            disposables.clear();
                                        }

                                        disposables = new CompositeDisposable();
                                        downloadedCount = 0;

                                        // Text is copied to the clipboard before any image
                                        // download starts.
                                        if (StringUtil.isNotEmpty(item.getContent())) {
                                            ClipboardUtil.getInstance().copyText(item.getContent());
                                        }

                                        if (item.getImgs() == null || item.getImgs().length == 0) {
                                            callback.setRefreshEnabled(false);
                                            // A text-only item reports done at once, with images
                                            // false and text true.
                                            callback.updateState(false, true);
                                        } else {
                                            for (String imgName : item.getImgs()) {
                                                // One observable per image: Picasso's get() fetches
                                                // the bitmap synchronously inside subscribe, the
                                                // bitmap is written to the material directory, and a
                                                // single 1 is emitted as the success signal.
                                                Disposable disposable = Observable.create(new ObservableOnSubscribe<Integer>() {
                                                    @Override
                                                    public void subscribe(@NonNull ObservableEmitter<Integer> e) throws Exception {
                                                        Bitmap bitmap = Picasso.with(mContext)
                                                                .load("http://img.appcdn.example/" + imgName)
                                                                .get();
                                                        if (bitmap != null) {
                                                            PhotoUtil.saveBitmap(FilePaths.MATERIAL_DIR, bitmap, mContext);
                                                        }

                                                        // Skipping onNext after disposal keeps a cancelled
                                                        // download from reaching the counter.
                                                        if (!e.isDisposed()) {
                                                            e.onNext(1);
                                                        }
                                                    }
                                                }).compose(LoadingTransformer.applyLoading())
                                                        .subscribe(new Consumer<Integer>() {
                                                            @Override
                                                            public void accept(Integer integer) throws Exception {
                                                                increaseDownloadedCount();
                                                                // Completion is reached when the count equals this
                                                                // row's image count; e.g. with three images the
                                                                // third success triggers updateState(true, hasText).
                                                                // A failed image never reaches this check.
                                                                if (downloadedCount == item.getImgs().length) {
                                                                    callback.setRefreshEnabled(false);
                                                                    callback.updateState(true, StringUtil.isNotEmpty(item.getContent()));
                                                                }
                                                            }
                                                        }, new Consumer<Throwable>() {
                                                            @Override
                                                            public void accept(Throwable throwable) throws Exception {
                                                                // An error disables refresh and shows a toast, but
                                                                // the other downloads in the set keep running.
                                                                callback.setRefreshEnabled(false);
                                                                ToastManager.INSTANCE.showTextToast(mContext.getString(R.string.item_material_manage_text3));
                                                            }
                                                        });
                                                // Added to the set so that cancelDownloads or the
                                                // next click can dispose it.
                                                disposables.add(disposable);
                                            }
                                        }
                                    } else {
                                        // When permission is denied nothing is copied or
                                        // downloaded; only a toast asks for storage permission.
                                        ToastManager.INSTANCE.showTextToast("请先获取存储权限，再进行下载！");
                                    }
                                }
                            });
                } else {
                    ToastManager.INSTANCE.showTextToast(mContext.getString(R.string.get_extra_fail));
                }
            }
        });

        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the viewer on only the single image, at index 0; this view is visible only
                // for one-image rows.
                MaterialManageImageActivity.start(mContext, new String[]{item.getImgs()[0]}, 0);
            }
        });
    }

    /**
     * Cancels all downloads from the latest click, and does nothing if no download was ever
     * started.
     */
    public void cancelDownloads() {
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
    }

    /**
     * Synchronized so that increments from downloads finishing at the same time are not lost.
     */
    private synchronized void increaseDownloadedCount() {
        downloadedCount++;
    }

    /**
     * 计算所需的图片宽度
     */
    private int calcImageWidth(int width, int height, boolean finalSize) {
        // Portrait images keep the 186dp height and scale the width by the aspect ratio; e.g.
        // 300x600 gives 186 * 300 / 600 = 93dp. Landscape images take the full 212dp, squares take
        // 212dp, and with finalSize the result is raised to at least 35dp.
        int calcWidth = (int) (maxImageHeight * width * 1.0f / height);
        if (width == height) {
            calcWidth = squareImageSize;
        } else if (width > height) {
            calcWidth = maxImageWidth;
        } else {
            if (finalSize && calcWidth < minImageSize) {
                calcWidth = minImageSize;
            }
        }
        return calcWidth;
    }

    /**
     * 计算所需的图片高度
     */
    private int calcImageHeight(int width, int height, boolean finalSize) {
        // Mirror of calcImageWidth: landscape images keep the 212dp width and scale the height,
        // e.g. 600x300 gives 212 * 300 / 600 = 106dp. Portrait images take 186dp and squares
        // 212dp, with the 35dp floor when finalSize is set.
        int calcHeight = (int) (maxImageWidth * height * 1.0f / width);
        if (width == height) {
            calcHeight = squareImageSize;
        } else if (width < height) {
            calcHeight = maxImageHeight;
        } else {
            if (finalSize && calcHeight < minImageSize) {
                calcHeight = minImageSize;
            }
        }
        return calcHeight;
    }

    /**
     * Grid cell adapter for rows with two or more images, where every cell is imageSize square.
     */
    static class MaterialImageAdapter extends BaseDataBindingAdapter {
        private int imageSize;

        public MaterialImageAdapter(@Nullable List<String> data, int imageSize) {
            super(R.layout.item_material_management_img, data);
            this.imageSize = imageSize;
        }

        @Override
        protected void convert(ViewDataBinding binding, Object item, int position) {
            bindItem((MaterialManagementImgBinding) binding, (String) item, position);
        }

        protected void bindItem(MaterialManagementImgBinding binding, String item, final int position) {
            // Each cell is forced square at the size computed by the outer constructor, and the
            // image is center-cropped to fill it.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageSize, imageSize);
            binding.imageView.setLayoutParams(layoutParams);

            Picasso.with(mContext)
                    .load("http://img.appcdn.example/" + item)
                    .resize(imageSize, imageSize)
                    .error(R.color.color_e5e5e5)
                    .placeholder(R.color.color_e5e5e5)
                    .centerCrop()
                    .into(binding.imageView);

            binding.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the viewer over all of this row's images, starting at the tapped
                    // cell's index.
                    MaterialManageImageActivity.start(mContext, (String[]) mData.toArray(new String[mData.size()]), position);
                }
            });
        }
    }
}
