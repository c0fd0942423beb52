/*
 * Shows a single image full-screen. start passes the image path as the "path" extra, and onCreate
 * reads it back and places an ImageDetailFragment in the layout's container. A tap on the image
 * closes the activity.
 */
package com.solvozo.solvozo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.fragment.ImageDetailFragment;

import unnamed.BaseActivity;

/*
预览图片
 */
public class PreviewPictureActivity extends BaseActivity {

    private String picturePath;

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, PreviewPictureActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_picture);

        // This is null if the activity was started without the "path" extra, and the value is
        // handed to the fragment as it is.
        picturePath = getIntent().getStringExtra("path");

        ImageDetailFragment photoFragment = ImageDetailFragment.newInstanceWithTapListener(picturePath, 0, new ImageDetailFragment.OnTapListener() {
            @Override
            public void onTap() {
                PreviewPictureActivity.this.finish();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.layout, photoFragment).commit();
    }
}
