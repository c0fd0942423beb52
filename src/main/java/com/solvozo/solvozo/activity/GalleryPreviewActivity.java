/*
 * Full-screen pager that previews a list of gallery images, lets the user tick or untick each one
 * against a selection limit, and then hands the selection back. launchPreview places the image
 * list and the selection in temporary in-process holders instead of the intent. initData takes
 * them out, drops a leading "photo" entry and shifts the start index to match. bindViews builds a
 * fragment pager over the list and keeps the checkbox and both counters in step with the visible
 * page. Each exit path here goes through finishWithResult, which returns the current paths as
 * "selectPic", with RESULT_OK only from the confirm button.
 */
package com.solvozo.solvozo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.TemporaryDataManagerInstance;
import com.solvozo.solvozo.common.Util.TemporaryDataManagerUtil;
import com.solvozo.solvozo.common.controls.HackyViewPager;
import com.solvozo.solvozo.common.entity.GalleryImageEntity;
import com.solvozo.solvozo.fragment.ImageDetailFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.GalleryGridAdapter;
import unnamed.ToastManager;

public class GalleryPreviewActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_IMAGE_INDEX = "image_index";//当前显示第几张
    public static final String EXTRA_SELECT_MAX = "image_select_max";//最多选择图片数

    /**
     * Keys for onSaveInstanceState. initData reads them after the intent data, so the saved values
     * override it.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    private static final String STATE_MAX = "STATE_MAX";
    private static final String STATE_PIC_SELECTED = "STATE_PIC_SELECTED";
    private static final String STATE_PIC_ALL = "STATE_PIC_ALL";

    private HackyViewPager pager;//照片预览提
    private PreviewPagerAdapter pagerAdapter;//预览适配
    private RelativeLayout rlPreviewTitle, rlPreviewBottom;//预览layout
    private LinearLayout llCb;//整个选择按键
    private TextView tvSelectIndex, tvCountAll;
    private ImageView ivBack;
    private LinearLayout llOk;
    private CheckBox cbState;

    private int position;
    private int selectMax;
    private ArrayList<String> selectedPaths;
    private ArrayList<GalleryImageEntity> images = new ArrayList<>();
    /**
     * Page that was showing before the latest page change; it stays -1 until bindViews sets it.
     */
    private int currentPage = -1;

    public static void launchPreview(Context activity, int requestCode, List<GalleryImageEntity> images, List<String> selectPics, int position, int selectMax) {
        Intent intent = new Intent(activity, GalleryPreviewActivity.class);
        intent.putExtra(EXTRA_IMAGE_INDEX, position);
        intent.putExtra(EXTRA_SELECT_MAX, selectMax);
        Bundle bundle = new Bundle();
        // The bundle carries the image list and only the lookup key for the selection. The key is
        // built from the adapter's class name plus "selects".
        TemporaryDataManagerUtil.put(bundle, images);
        bundle.putString("key1", GalleryGridAdapter.class.toString() + "selects");
        TemporaryDataManagerInstance.INSTANCE.put(GalleryGridAdapter.class.toString() + "selects", selectPics);
        intent.putExtra("bundle", bundle);
        ((Activity) activity).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_preview);

        // When loading fails, initData has already set a cancelled result and called finish, so
        // the views are never bound.
        if (initData(savedInstanceState))
            bindViews();
        else finish();
    }

    @SuppressWarnings("unchecked")
    private boolean initData(Bundle savedInstanceState) {
        position = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        selectMax = getIntent().getIntExtra(EXTRA_SELECT_MAX, 0);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Fetches the list that TemporaryDataManagerUtil.put stored through this same bundle in
        // launchPreview.
        List<GalleryImageEntity> listTmp = (ArrayList<GalleryImageEntity>) TemporaryDataManagerUtil.get(bundle, "");
        if (listTmp != null && listTmp.size() > 0) {
            images.addAll(listTmp);
            // A leading "photo" entry is removed and the start index is moved down by one, clamped
            // at 0. For example, start 3 over [photo, a, b, c] becomes 2, which still points at c.
            if ("photo".equals(images.get(0).getImage_path())) {
                images.remove(0);
                position--;
                if (position < 0) {
                    position = 0;
                }
            }
        }
        // The selection is looked up by the key carried in the bundle, then removed from the
        // holder once it has been read.
        String key1 = bundle.getString("key1");
        selectedPaths = (ArrayList<String>) TemporaryDataManagerInstance.INSTANCE.get(key1);
        TemporaryDataManagerInstance.INSTANCE.remove(key1);

        // After recreation, the saved values replace position, limit and selection. The saved
        // images are appended to images, which may already hold the list from the intent.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(STATE_POSITION);
            selectMax = savedInstanceState.getInt(STATE_MAX);
            selectedPaths = savedInstanceState.getStringArrayList(STATE_PIC_SELECTED);
            ArrayList<GalleryImageEntity> listTmpSave = (ArrayList<GalleryImageEntity>) savedInstanceState.getSerializable(STATE_PIC_ALL);
            if (listTmpSave != null && listTmpSave.size() > 0) {
                images.addAll(listTmpSave);
            }
        }

        // A start index outside the list, an empty list or a missing selection fails the load: a
        // toast, a cancelled result, and false so onCreate does not bind the views.
        if (position >= images.size() || position < 0 || selectedPaths == null) {
            ToastManager.INSTANCE.showTextToast("数据加载错误");
            finishWithResult(false);
            return false;
        } else {
            return true;
        }
    }

    private void bindViews() {
        pager = (HackyViewPager) findViewById(R.id.pager);
        tvSelectIndex = (TextView) findViewById(R.id.tv_select_index);
        tvCountAll = (TextView) findViewById(R.id.tv_count_all);
        rlPreviewTitle = (RelativeLayout) findViewById(R.id.rl_preview_title);
        rlPreviewBottom = (RelativeLayout) findViewById(R.id.rl_preview_bottom);
        llCb = (LinearLayout) findViewById(R.id.ll_cb);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        llOk = (LinearLayout) findViewById(R.id.ll_ok);
        cbState = (CheckBox) findViewById(R.id.cb_state);
        llOk.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llCb.setOnClickListener(this);

        // The adapter holds the same images list, so its page count follows that list.
        pagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager(), images);
        pager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        pager.setCurrentItem(position);
        currentPage = position;
        // Keeps up to three pages on each side of the current one alive, instead of the default
        // one.
        pager.setOffscreenPageLimit(3);

        if (isSelected(images.get(position).getImage_path())) {
            cbState.setChecked(true);
        } else {
            cbState.setChecked(false);
        }
        // The first counter shows the 1-based page over the page count, for example index 0 of 5
        // reads 1 of 5. The second shows the number selected over selectMax.
        tvCountAll.setText(getString(R.string.viewpager_indicator, position + 1, pager.getAdapter().getCount()));
        tvSelectIndex.setText(getString(R.string.viewpager_indicator, selectedPaths.size(), selectMax));

        if (images == null || images.size() == 0) {
            return;
        }

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int index) {
                if (isSelected(images.get(index).getImage_path())) {
                    cbState.setChecked(true);
                } else {
                    cbState.setChecked(false);
                }

                // position follows the visible page, so the checkbox handler acts on the image
                // being shown.
                position = index;

                tvCountAll.setText(getString(R.string.viewpager_indicator, index + 1, pager.getAdapter().getCount()));

                PreviewPagerAdapter adapter = ((PreviewPagerAdapter) pager.getAdapter());
                // On a real page change, instantiateItem returns the fragment still held for the
                // page being left, and that fragment is told to updatePhoto.
                if ((currentPage != -1) && (currentPage != index)) {
                    ImageDetailFragment fragment = (ImageDetailFragment) adapter.instantiateItem(pager, currentPage);
                    fragment.updatePhoto();
                }

                currentPage = index;
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishWithResult(false);
    }

    /**
     * The paths are attached whenever the selection is non-empty, even on cancel, which
     * GalleryActivity uses to sync its selection after back. An empty selection sends no extra,
     * and GalleryActivity then clears its list.
     */
    private void finishWithResult(boolean mIsBackValid) {
        Intent intent = new Intent();
        if (selectedPaths != null && selectedPaths.size() > 0) {
            intent.putExtra("selectPic", selectedPaths.toArray(new String[selectedPaths.size()]));
        }
        if (mIsBackValid) {
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED, intent);
        }
        finish();
        // Replaces the default closing animation with zoom_exit; it has to run right after finish
        // to apply.
        overridePendingTransition(0, R.anim.zoom_exit);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_POSITION, pager.getCurrentItem());
        outState.putInt(STATE_MAX, selectMax);
        outState.putStringArrayList(STATE_PIC_SELECTED, selectedPaths);
        // Saves the whole list as Serializable, so it is written out as a serialized object.
        outState.putSerializable(STATE_PIC_ALL, images);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pager != null) {
            pager.destroyDrawingCache();
        }
    }

    /**
     * Builds one ImageDetailFragment per image path. Because this is a state-saving adapter,
     * fragments for pages far off screen can be destroyed and rebuilt later.
     */
    class PreviewPagerAdapter extends FragmentStatePagerAdapter {
        private List<GalleryImageEntity> images;

        public PreviewPagerAdapter(FragmentManager fm, List<GalleryImageEntity> images) {
            super(fm);
            this.images = images;
        }

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every notifyDataSetChanged recreate the pages rather
            // than reuse them.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // A tap on any page toggles the title bar and the bottom bar together between visible
            // and gone.
            return ImageDetailFragment.newInstanceWithTapListener(images.get(position).getImage_path(), 1, new ImageDetailFragment.OnTapListener() {

                @Override
                public void onTap() {
                    if (rlPreviewTitle.getVisibility() == View.GONE) {
                        rlPreviewTitle.setVisibility(View.VISIBLE);
                        rlPreviewBottom.setVisibility(View.VISIBLE);
                    } else {
                        rlPreviewTitle.setVisibility(View.GONE);
                        rlPreviewBottom.setVisibility(View.GONE);
                    }
                }
            });
        }

    }

    /**
     * Tests whether the path is in the selection; a null selection means not selected.
     */
    private boolean isSelected(String path) {
        if (selectedPaths != null) {
            for (int i = 0; i < selectedPaths.size(); i++) {
                if (selectedPaths.contains(path))
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishWithResult(false);
                break;
            case R.id.ll_ok:
                finishWithResult(true);
                break;
            case R.id.ll_cb:
                // cbState is read as the current state, and the handler sets it after each
                // decision. Unchecked means the tap adds the current image; checked means it
                // removes it.
                if (!cbState.isChecked()) {
                    if (selectedPaths == null)
                        selectedPaths = new ArrayList<>();
                    if (images == null || images.size() == 0) {
                        ToastManager.INSTANCE.showTextToast("图片加载错误");
                        cbState.setChecked(false);
                        return;
                    }
                    // Adding stops once the selection reaches selectMax. For example, with
                    // selectMax 9 and 9 paths, the box is forced back off and a toast is shown.
                    if (selectedPaths.size() >= selectMax) {
                        ToastManager.INSTANCE.showTextToast("不能再多了");
                        cbState.setChecked(false);
                    } else {
                        selectedPaths.add(images.get(position).getImage_path());
                        tvSelectIndex.setText(getString(R.string.viewpager_indicator, selectedPaths.size(), selectMax));
                        cbState.setChecked(true);
                    }
                } else {
                    if (selectedPaths == null) {
                        cbState.setChecked(false);
                        return;
                    }
                    // Removal happens only when the current path is in the selection; otherwise
                    // the box stays checked.
                    if (selectedPaths.contains(images.get(position).getImage_path())) {
                        selectedPaths.remove(images.get(position).getImage_path());
                        tvSelectIndex.setText(getString(R.string.viewpager_indicator, selectedPaths.size(), selectMax));
                        cbState.setChecked(false);
                    }
                }
                break;
            default:
                break;
        }

    }

}
