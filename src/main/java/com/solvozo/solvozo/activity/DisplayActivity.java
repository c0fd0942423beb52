/*
 * Landing screen with a login button and a one-page image pager whose height is set to four thirds
 * of the screen width. On creation it asks for storage permission, which is only logged, and it
 * can show a one-button dialog with a message. That message comes from an intent extra, either at
 * creation or through onNewIntent. Back moves the whole task to the background instead of closing
 * the screen, and a RESULT_OK for request code 0 finishes it.
 */
package com.solvozo.solvozo.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.log.Log;
import com.solvozo.solvozo.mvp.login.LoginActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.ConfirmDialog;
import unnamed.ImagePagerAdapter;
import unnamed.PermissionRequester;

public class DisplayActivity extends BaseActivity {
    private static final String TAG = DisplayActivity.class.getSimpleName();
    /**
     * Key shared by startWithMessage and both readers in onCreate and onNewIntent.
     */
    private static final String EXTRA_MESSAGE = "DisplayActivity_111";

    private TextView loginButton;
    private ConfirmDialog messageDialog;
    private List<View> pageViews;
    private ViewPager mViewPager;
    private ImageView[] imageViews;
    /**
     * Always 0, since the instance initializer below assigns it; pageViews is also created there,
     * before initViewPager fills it.
     */
    private final int startIndex;
    private ImagePagerAdapter guideAdapter;

    {
        startIndex = 0;
        pageViews = new ArrayList<>();
    }


    public static void startDisplay(Context context) {
        Intent intent = new Intent(context, DisplayActivity.class);
        context.startActivity(intent);
    }

    public static void startWithMessage(Context context, String message) {
        Intent intent = new Intent(context, DisplayActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 0 with RESULT_OK closes this screen; other codes and results are
            // ignored.
            case 0:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);
        // getExtras is null when started through startDisplay. The message is then null, and
        // showMessageDialog returns without showing anything.
        String message = getIntent().getExtras() != null ? getIntent().getExtras().getString(EXTRA_MESSAGE) : null;
        initViews();

        // The request emits a Boolean grant result. It is only logged, and nothing on this screen
        // changes whether or not storage access is granted.
        new PermissionRequester(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                logPermissionResult((Boolean) o);
            }

            public void logPermissionResult(Boolean b) throws Exception {
                Log.d(TAG, "首页获取存储权限 ---> " + b);
            }
        });
        showMessageDialog(message);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the message from the newly delivered intent; getIntent is not updated here.
        String message = intent.getExtras() != null ? intent.getExtras().getString(EXTRA_MESSAGE) : null;
        showMessageDialog(message);
    }

    private void showMessageDialog(String message) {
        // Null or empty messages show no dialog.
        if (!StringUtil.isNotEmpty(message)) {
            return;
        }
        // A message that arrives while a dialog is already showing is dropped, not queued.
        if (messageDialog != null && messageDialog.isShowing()) {
            return;
        }
        messageDialog = new ConfirmDialog(this, message, "确定");
        messageDialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        messageDialog.show();
    }

    private void initViews() {
        View view = findViewById(R.id.images_layout);
        // Height is 4 * mScreenWidth / 3 in integer math; for example, a 1080 px wide screen gives
        // 1440 px, and 1000 px gives 1333.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (4 * mScreenWidth / 3));
        view.setLayoutParams(params);
        loginButton = (TextView) findViewById(R.id.login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.start(DisplayActivity.this);
            }
        });
        initViewPager();
    }

    private void initViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.vp_guide);

        // The adapter gets the list reference before it is filled; the page is added before
        // setAdapter, so the pager sees it on its first layout.
        guideAdapter = new ImagePagerAdapter(this, pageViews);

        // Runs once, so the pager holds exactly one inflated layout_display page.
        for (int i = 0; i < 1; i++) {
            View v = getLayoutInflater().inflate(R.layout.layout_display, null, false);
            pageViews.add(v);
        }
        mViewPager.setAdapter(guideAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Dismisses a showing dialog before the activity goes away, so its window is not left
        // attached to a destroyed activity.
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; moveTaskToBack(true) sends the whole task to the
        // background and leaves this activity alive.
        moveTaskToBack(true);
    }
}
