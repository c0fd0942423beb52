/*
 * Lets the user pick one or several images from device storage, or take a new photo, and returns
 * the chosen paths to the caller as the "selectPic" extra. Callers start it through launchSingle
 * or launchMultiple. onCreate reads the extras, restores the selection, wires the grid adapter and
 * the folder popup, and asks for storage permission before scanning. A GalleryLoader runnable
 * scans on a thread pool and reports through onImagesLoaded, which refills imageList and
 * folderList in place; the adapter and the popup were built over those lists. Results from the
 * camera, the preview screen and permission prompts come back through onActivityResult or
 * onRequestPermissionsResult, which either update the selection or finish with the result.
 */
package com.solvozo.solvozo.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.ThreadPoolUtil;
import com.solvozo.solvozo.common.controls.HeaderLayout;
import com.solvozo.solvozo.common.entity.GalleryImageEntity;
import com.solvozo.solvozo.common.entity.GalleryImageFloderEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppDialogs;
import unnamed.BaseActivity;
import unnamed.FilePaths;
import unnamed.FolderPopupWindow;
import unnamed.GalleryGridAdapter;
import unnamed.GalleryHandler;
import unnamed.GalleryLoader;
import unnamed.ToastManager;

public class GalleryActivity extends BaseActivity implements FolderPopupWindow.OnFolderSelectListener, GalleryGridAdapter.GalleryActionListener {
    public static final String EXTRA_IMAGE_URLS = "image_urls";//已选图片
    public static final String EXTRA_IMAGE_NUM = "image_num";//最多可选多少张
    public static final String EXTRA_IMAGE_TYPE = "image_type";//单选还是多选
    public static final String EXTRA_IMAGE_CAMERA = "image_camera";//是否显示camera

    /**
     * Values for EXTRA_IMAGE_TYPE. confirmSelection returns an array for 1 and a single string for
     * 2, which is what launchSingle passes. MODE_DEFAULT (0) is the value read when the extra is
     * absent, and with it confirming returns nothing.
     */
    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_DEFAULT = 0;

    /**
     * Permission request codes go to onRequestPermissionsResult, while the activity request codes
     * below go to onActivityResult.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 10;
    private static final int REQUEST_CAMERA_PERMISSION = 11;
    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_FINISH = 2;
    /**
     * Public because GalleryActivity passes it to GalleryPreviewActivity.launchPreview. When
     * REQUEST_FINISH comes back, the returned data is passed straight on to this activity's
     * caller.
     */
    public static final int REQUEST_PREVIEW = 3;

    private final int sdkVersion = Build.VERSION.SDK_INT;
    private final int initialMode = 1;
    private final int initialCount = 2;

    /**
     * Read from EXTRA_IMAGE_NUM, with 0 as the default. It is passed to the adapter and the
     * preview screen as the selection limit, and shown as the denominator of the counter.
     */
    private Integer maxCount;		// 图片的最大选择数量

    private int type;	// 单选还是多选
    private GalleryGridAdapter imageAdapter;	// 图片Adapter
    /**
     * Seeded from EXTRA_IMAGE_URLS on first start, or from the saved "select_pics" list after
     * recreation. Cleared and refilled in place from the preview screen's result.
     */
    private ArrayList<String> selectedPaths = new ArrayList<String>();	// 选中的图片路径列表
    /**
     * File path the camera was told to write to. It is saved across recreation because the
     * activity can be destroyed while the camera app is in front, and onActivityResult needs it to
     * find the photo.
     */
    private String cameraPath = "";
    private List<GalleryImageEntity> imageList = new ArrayList<>();
    private List<GalleryImageFloderEntity> folderList = new ArrayList<>();
    /**
     * Stays true when EXTRA_IMAGE_CAMERA is absent; handed to both the loader and the folder
     * popup.
     */
    private boolean showCamera = true;

    private GridView gridView;
    private TextView chooseDirView;
    private LinearLayout bottomLayout;//底部当前相册悬浮
    private TextView countView;//已选张数

    private LinearLayout showBigLayout; // 预览按键

    private ProgressDialog loadingDialog; //加载时的进度条
    private FolderPopupWindow dirPopup; //地址选择浮窗
    private GalleryHandler imageScanner; //媒体库扫描处理类

    /**
     * 启动相册（单选）
     *
     * @param activity
     * @param requestCode
     */
    public static void launchSingle(Context activity, int requestCode) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        // Single mode: type 2 makes confirmSelection return one string rather than an array, and
        // the limit is one image.
        intent.putExtra(EXTRA_IMAGE_TYPE, 2);
        intent.putExtra(EXTRA_IMAGE_NUM, 1);
        ((Activity) activity).startActivityForResult(intent, requestCode);
    }

    /**
     * 启动相册（多选）
     *
     * @param activity
     * @param urls
     * @param maxCount
     * @param requestCode
     */
    public static void launchMultiple(Context activity, String[] urls, int maxCount, int requestCode) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        // Already chosen paths become the initial selection; a null array leaves it empty.
        intent.putExtra(EXTRA_IMAGE_URLS, urls);
        intent.putExtra(EXTRA_IMAGE_NUM, maxCount);
        intent.putExtra(EXTRA_IMAGE_TYPE, 1);
        ((Activity) activity).startActivityForResult(intent, requestCode);

    }

    /**
     * Callback for the finished scan. The dialog is dismissed only while the activity is not
     * finishing. The lists then replace the grid contents and the popup's folders.
     */
    public void onImagesLoaded(List<GalleryImageEntity> images, List<GalleryImageFloderEntity> folders) {
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
        refreshImages(images, true);
        refreshFolders(folders);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        imageScanner = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        maxCount = this.getIntent().getIntExtra(EXTRA_IMAGE_NUM, 0);
        type = this.getIntent().getIntExtra(EXTRA_IMAGE_TYPE, 0);
        showCamera = this.getIntent().getBooleanExtra(EXTRA_IMAGE_CAMERA, true);
        // On first start the selection comes from the intent. After recreation the saved list
        // wins, so picks made in this session are kept, and a missing entry falls back to an empty
        // list.
        if (savedInstanceState == null) {
            loadSelectedUrls(getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS));
        } else {
            selectedPaths = savedInstanceState.getStringArrayList("select_pics");
            if (selectedPaths == null) {
                selectedPaths = new ArrayList<>();
            }
        }

        initTopBarForBoth(R.id.common_actionbar, "选中图片", R.mipmap.confirm, new HeaderLayout.HeaderClickListener() {
            @Override
            public void onClick() {
                confirmSelection();
            }
        });

        // Views must be bound before the adapter, popup and listeners are set up, because those
        // steps use gridView, chooseDirView, bottomLayout, showBigLayout and countView.
        bindViews();

        // 图片扫描器
        imageScanner = new GalleryHandler(this);

        setupGridAdapter();
        setupDirPopup();
        setupListeners();
        updateCountText(selectedPaths);

        // Scanning starts here only when the permission call returns false. When it returns true,
        // the scan waits for onRequestPermissionsResult with REQUEST_STORAGE_PERMISSION.
        if (!(AppDialogs.requestPermissionIfNeeded(this, REQUEST_STORAGE_PERMISSION, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            scanImages();
        }
    }

    private void confirmSelection() {
        // A missing or empty selection shows a toast and keeps the screen open instead of
        // returning.
        if (imageAdapter == null || imageAdapter.getSelectedPaths() == null || imageAdapter.getSelectedPaths().size() == 0) {
            ToastManager.INSTANCE.showTextToast("请选择图片");
            return;
        }

        // Any type other than 1 or 2, including the default 0, falls through and nothing is
        // returned.
        if (type == MODE_MULTIPLE) {
            returnMultipleSelection();
        } else if (type == 2) {
            returnSingleSelection();
        }
    }

    /**
     * returns the only path of the selected image
     */
    private void returnSingleSelection() {
        // A result is returned only when exactly one path is selected; with two or more, the
        // activity stays open.
        if (imageAdapter.getSelectedPaths() != null && imageAdapter.getSelectedPaths().size() == 1) {
            Intent data = new Intent();
            data.putExtra("selectPic", imageAdapter.getSelectedPaths().get(0));
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * returns one or multiple paths of selected image(s)
     */
    private void returnMultipleSelection() {
        Intent data = new Intent();
        if (imageAdapter.getSelectedPaths() != null) {
            // The extra is an array here but a single string in returnSingleSelection, so callers
            // must read it with the getter that matches the mode they launched.
            data.putExtra("selectPic", imageAdapter.getSelectedPaths().toArray(new String[imageAdapter.getSelectedPaths().size()]));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    private void loadSelectedUrls(String[] urls) {
        // Clearing first lets this reseed the list without keeping old entries. Each URL is added
        // as it is, so duplicates in the input stay duplicates.
        selectedPaths.clear();
        if (urls != null) {
            for (String url : urls) {
                selectedPaths.add(url);
            }
        }
    }

    /**
     * 设置GridView的Adapter
     */
    private void setupGridAdapter() {
        // mScreenWidth comes from the base activity. The adapter reports camera-tile clicks and
        // selection changes back through onAddPhotoClick and onSelectionChanged.
        imageAdapter = new GalleryGridAdapter(this, imageList, maxCount, selectedPaths, mScreenWidth);
        gridView.setAdapter(imageAdapter);
        imageAdapter.setActionListener(this);
    }

    /**
     * 更新图片列表数据
     *
     * @param images
     * @param resetAdapter
     */
    private void refreshImages(List<GalleryImageEntity> images, boolean resetAdapter) {
        // A null list is ignored. An empty list only raises a toast and leaves the grid showing
        // what it had. Otherwise imageList is replaced in place, so the adapter built over it sees
        // the new items.
        if (images != null) {
            if (images.size() == 0) {
                ToastManager.INSTANCE.showTextToast("没有扫描到图片");
            } else {
                imageList.clear();
                imageList.addAll(images);
                imageAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * 更新文件夹数据
     *
     * @param folders
     */
    private void refreshFolders(List<GalleryImageFloderEntity> folders) {
        // A null or empty folder list leaves the popup's current folders untouched.
        if (folders != null && folders.size() > 0) {
            folderList.clear();
            folderList.addAll(folders);
            dirPopup.refresh();
        }
    }

    /**
     * Set up a popup window displaying the available image directories to select.
     */
    private void setupDirPopup() {
        // the height of the popup is set to be 70 % of the screen height
        dirPopup = new FolderPopupWindow(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (mScreenHeight * 0.7),
                folderList,
                LayoutInflater.from(getApplicationContext()).inflate(
                        R.layout.item_gallery_dir,
                        null),
                showCamera);
        // Restores full window opacity, undoing the dimming applied when the popup is opened.
        dirPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        dirPopup.setOnFolderSelectListener(this);
    }

    private void scanImages() {
        // Scanning needs mounted external storage; otherwise no dialog is shown and nothing is
        // loaded.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastManager.INSTANCE.showTextToast("无外部存储");
            return;
        }
        // The dialog stays up until onImagesLoaded or onDestroy dismisses it.
        loadingDialog = ProgressDialog.show(this, null, "加载...");
        Runnable runnable = new GalleryLoader(imageScanner, showCamera);
        ThreadPoolUtil.execute(runnable);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION:
                // An empty grantResults array, which the platform delivers when the request is
                // interrupted, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanImages();
                } else {
                    ToastManager.INSTANCE.showTextToast(getString(R.string.request_permission_fail, "存储权限"));
                }
                break;
            case REQUEST_CAMERA_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera();
                } else {
                    ToastManager.INSTANCE.showTextToast(getString(R.string.request_permission_fail, "相机权限"));
                }
                break;
        }
    }


    /**
     * 初始化控件
     */
    private void bindViews() {
        gridView = (GridView) findViewById(R.id.id_gridView);
        chooseDirView = (TextView) findViewById(R.id.id_choose_dir);
        bottomLayout = (LinearLayout) findViewById(R.id.id_bottom_ly);
        countView = (TextView) findViewById(R.id.tv_count);

        showBigLayout = (LinearLayout) findViewById(R.id.ll_show_big);
    }

    private void setupListeners() {
        // 选择相册
        chooseDirView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dirPopup.setAnimationStyle(R.style.gallery_anim_popup_dir);
                // The popup drops below the bottom bar, and the window is dimmed to 30% opacity
                // until the popup's dismiss listener restores it.
                dirPopup.showAsDropDown(bottomLayout, 0, 0);

                // 设置背景颜色变暗
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = .3f;
                getWindow().setAttributes(lp);
            }
        });

        // 预览
        showBigLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A list whose only entry has the path "photo" counts as having no images, since
                // that entry is not a real picture.
                if (imageList == null || imageList.size() == 0 || ((imageList.size() == 1) && "photo".equals(imageList.get(0).getImage_path()))) {
                    ToastManager.INSTANCE.showTextToast("未发现图片");
                    return;
                } else {
                    List<GalleryImageEntity> listTmp = new ArrayList<>();
                    // With nothing selected, the whole current list is previewed. Otherwise only
                    // the selected paths are previewed, each wrapped in a new entity.
                    if (selectedPaths == null || selectedPaths.size() == 0) {
                        listTmp = imageList;
                    } else {
                        for (int i = 0; i < selectedPaths.size(); i++) {
                            GalleryImageEntity imageTmp = new GalleryImageEntity();
                            imageTmp.setImage_path(selectedPaths.get(i));
                            listTmp.add(imageTmp);
                        }
                    }
                    // The preview always opens at index 0 and returns its selection under
                    // REQUEST_PREVIEW.
                    GalleryPreviewActivity.launchPreview(GalleryActivity.this, REQUEST_PREVIEW, listTmp, selectedPaths, 0, maxCount);
                }
            }
        });
    }

    /**
     * Shows the images of the selected folder and closes the folder popup.
     */
    @Override
    public void onFolderSelected(GalleryImageFloderEntity imageFloderBean, int position) {
        // A folder with no files changes nothing, but the popup still closes. For a non-empty
        // folder, both branches replace the grid contents with the folder's files.
        List<GalleryImageEntity> files = imageFloderBean.getFileList();
        if (files != null && files.size() > 0) {
            if (position == 0) {
                refreshImages(files, true);
            } else {
                refreshImages(files, false);
            }
            chooseDirView.setText(imageFloderBean.getName());
        }
        dirPopup.dismiss();
    }

    @Override
    public void onAddPhotoClick() {
        if (!(AppDialogs.requestPermissionIfNeeded(this, REQUEST_CAMERA_PERMISSION, Manifest.permission.CAMERA))) {
            launchCamera();
        }

    }

    private void launchCamera() {
        try {
            Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(FilePaths.PHOTO_DIR);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The file is named by the current time in milliseconds, and cameraPath is recorded
            // before the camera starts so the result handler can find it.
            File image = new File(file, System.currentTimeMillis() + ".jpg");

            cameraPath = image.getPath();

            Uri uri;
            // Up to API 23 a plain file URI is passed. Above that, a FileProvider content URI
            // under the app's authority is used with a read grant, because newer releases reject
            // file URIs shared with another app.
            if (Build.VERSION.SDK_INT <= 23) {
                uri = Uri.fromFile(image);
            } else {
                uri = FileProvider.getUriForFile(this, "com.solvozo.solvozo.provider", image);
                it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            it.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            this.startActivityForResult(it, REQUEST_CAPTURE);
        } catch (Exception e) {
            ToastManager.INSTANCE.showTextToast("启动相机失败");
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each request is handled in the switch only on RESULT_OK. A preview that ends any other
        // way still syncs the selection in the branch below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAPTURE:
                    if (!StringUtil.isNullOrEmpty(cameraPath)) {
                        try {
                            // The broadcast asks the media scanner to index the new photo. A
                            // failure is only logged, so the photo is still added to the
                            // selection.
                            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            localIntent.setData(Uri.fromFile(new File(cameraPath)));
                            sendBroadcast(localIntent);
                        } catch (Exception ep) {
                            ep.printStackTrace();
                        }
                        // The photo joins the adapter's selection, and confirmSelection runs at
                        // once, so taking a photo ends the picker whenever the selection rules
                        // allow.
                        imageAdapter.getSelectedPaths().add(cameraPath);
                        confirmSelection();
                    }
                    break;
                case REQUEST_FINISH:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                case REQUEST_PREVIEW:
                    // Confirming in the preview replaces the selection with the returned array and
                    // then finishes through confirmSelection. A missing array clears the
                    // selection.
                    if (data != null) {
                        String[] selectPics = data.getStringArrayExtra("selectPic");
                        selectedPaths.clear();
                        if (selectPics != null && selectPics.length > 0) {
                            selectedPaths.addAll(Arrays.asList(selectPics));
                        }
                        imageAdapter.notifyDataSetChanged();
                        confirmSelection();
                    }
                    break;
            }
        } else if (requestCode == REQUEST_PREVIEW) {
            if (data != null) {
                String[] selectPics = data.getStringArrayExtra("selectPic");
                selectedPaths.clear();
                if (selectPics != null && selectPics.length > 0) {
                    selectedPaths.addAll(Arrays.asList(selectPics));
                }
                imageAdapter.notifyDataSetChanged();
                updateCountText(selectedPaths);
            }
        }
    }

    @Override
    public void onSelectionChanged(List<String> selectedPaths) {
        updateCountText(selectedPaths);
    }

    /**
     * Shows the number selected over maxCount through the viewpager_indicator format, for example
     * 3 over 9. Both null and empty show 0.
     */
    private void updateCountText(List<String> selectedPaths) {
        if (selectedPaths == null || selectedPaths.size() == 0) {
            countView.setText(getString(R.string.viewpager_indicator, 0, maxCount));
        } else {
            countView.setText(getString(R.string.viewpager_indicator, selectedPaths.size(), maxCount));
        }
    }

    /**
     * 在Activity销毁（内存不足时/屏幕旋转时）保存数据
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // cameraPath is read back in onRestoreInstanceState, while select_pics is read back in
        // onCreate.
        outState.putString("localCameraPath", cameraPath);
        outState.putStringArrayList("select_pics", selectedPaths);
        super.onSaveInstanceState(outState);
    }

    /**
     * 在意外销毁时接收Bundle恢复数据
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraPath = savedInstanceState.getString("localCameraPath", "");
    }

}
