/*
 * Lets the user crop a local image and returns the saved crop to the calling activity.
 * startForResult passes the source path and a target directory as extras. onCreate loads the file
 * through Universal Image Loader and shows it in the clip layout. The header's confirm button then
 * clips, saves and finishes. The tri-state loadSucceeded flag links the asynchronous load to the
 * confirm handler, so a tap that comes before loading finishes does nothing.
 */
package com.solvozo.solvozo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.PhotoUtil;
import com.solvozo.solvozo.common.controls.HeaderLayout;
import com.solvozo.solvozo.common.controls.clip.ClipImageLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.BaseActivity;
import unnamed.ToastManager;

public class ClipImageActivity extends BaseActivity {
    private ClipImageLayout clipLayout;
    private String imagePath;
    private String filePath;
    /**
     * Null while the image is loading, true after onLoadingComplete and false after
     * onLoadingFailed; the confirm handler tests it for null before unboxing.
     */
    private Boolean loadSucceeded = null;
    DisplayImageOptions options;

    /**
     * @param context
     * @param imagePath 需要截取的图片的路径
     * @param newImagePath 新图像的存储路径
     * @param requestCode 请求码
     */
    public static void startForResult(Context context, String imagePath, String newImagePath, int requestCode) {
        // The context is cast to Activity below, so calling this with a non-Activity context
        // throws ClassCastException.
        Intent intent = new Intent(context, ClipImageActivity.class);
        intent.putExtra("imagePath", imagePath);
        intent.putExtra("newImagePath", newImagePath);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_clip);
        // Nothing is cached in memory or on disk, and EXIF orientation is applied. RGB_565 uses
        // two bytes per pixel, which keeps the decoded bitmap smaller than ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        initTopBarForBoth(R.id.common_actionbar, "", R.mipmap.confirm, new HeaderLayout.HeaderClickListener() {
            @Override
            public void onClick() {
                // While loadSucceeded is still null the tap is ignored, and the screen stays open
                // until the load ends.
                if (loadSucceeded != null && loadSucceeded) {
                    Bitmap bitmap = clipLayout.clip();
                    Intent intent = new Intent();
                    // A null path, which comes only from a null clip, makes the result
                    // RESULT_CANCELED with no data.
                    String p = saveClippedBitmap(bitmap);
                    if (p != null) {
                        intent.putExtra("imagePath", p);
                        setResult(Activity.RESULT_OK, intent);
                    } else {
                        setResult(Activity.RESULT_CANCELED, null);
                    }
                    finish();

                } else if (loadSucceeded != null && !loadSucceeded) {
                    ToastManager.INSTANCE.showTextToast("加载图片失败！");
                    finish();
                }
            }
        });
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("imagePath");
        filePath = intent.getStringExtra("newImagePath");

        ImageLoader.getInstance().loadImage("file://" + imagePath, new ImageSize(800, 800), options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                ToastManager.INSTANCE.showTextToast("加载图片失败,请重新选择");
                loadSucceeded = false;
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                // clipLayout is only assigned here, which is why the confirm handler must not
                // reach clip() before loadSucceeded becomes true.
                clipLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
                clipLayout.imageView.setImageBitmap(bitmap);
                loadSucceeded = true;
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }

            // Not part of UIL 1.9.5's ImageLoadingListener (the patched UIL called it), so never called.
            public void onLoadingLargetImage(String imageUri, View view) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Names the file with a 12-digit timestamp down to the second, so two saves in the same second
     * into the same directory get the same name. The returned path is filePath plus "/" plus that
     * name, with no extension added here.
     */
    private String saveClippedBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
        String time = format.format(new Date());
        String name = time;
        PhotoUtil.saveBitmap(filePath, name, bitmap, 0.5f, true);
        // The bitmap is recycled once it is saved, so the caller must not draw or reuse it after
        // this returns.
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return filePath + "/" + name;

    }
}
