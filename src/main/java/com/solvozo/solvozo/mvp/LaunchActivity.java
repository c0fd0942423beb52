/*
 * Runs the splash screen: it optionally shows a cached, date-valid advertisement, counts down, and
 * then hands off to the home or display screen before finishing itself. onCreate reads the push
 * payload, loadSplashAd chooses between the ad path (showSplashAd, then startCountdown) and a
 * plain 700 ms timer, and both end in onCountdownTick, which calls goToMain. The countdown
 * subscription is held in countdownDisposable and disposed on skip, ad click, tick zero and
 * destroy. When the jump comes due while getActivityCount returns zero, pendingJump defers it to
 * onRestart.
 */
package com.solvozo.solvozo.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.activity.DisplayActivity;
import com.solvozo.solvozo.activity.WebViewActivity;
import com.solvozo.solvozo.common.Util.HKPushUtil;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.UserInfoFilterUtil;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesInfoUtil;
import com.solvozo.solvozo.common.entity.HomeAdvEntity;
import com.solvozo.solvozo.common.httprsp.HomeAdvRsp;
import com.solvozo.solvozo.mvp.home.HKHomeActivity;
import com.solvozo.solvozo.service.GTPushService;
import com.solvozo.solvozo.service.HKGTIntentService;
import com.igexin.sdk.PushManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okio.ByteString;

import unnamed.FilePaths;

/**
 * 啟動頁
 */
public class LaunchActivity extends Activity {

    private static final String TAG = LaunchActivity.class.getSimpleName();

    /**
     * Shows the ad image; it gets a click handler only after the image loads successfully.
     */
    private ImageView adImage;
    private TextView skipText;
    private Disposable countdownDisposable;
    /**
     * Push payload from the launching intent; when present the ad is skipped and the payload is
     * handled after the jump.
     */
    private String pushMessage;
    /**
     * Set once the countdown reaches zero, so onRestart can perform a jump that onCountdownTick
     * did not.
     */
    private boolean pendingJump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /**
         * 背景無圖片
         */
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        // When the launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity finishes
        // without inflating a layout or starting push setup.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            setContentView(R.layout.activity_launch);
            // Read before loadSplashAd, which decides from this value whether to look for an ad at
            // all.
            pushMessage = getIntent().getStringExtra("push_message");
            initViews();
            loadSplashAd();

            // 个推推送
            PushManager.getInstance().initialize(getApplicationContext(), GTPushService.class);
            PushManager.getInstance().registerPushIntentService(getApplicationContext(), HKGTIntentService.class);

            // 清除已下载的更新文件
            clearCachedFile();
        }
    }

    private void initViews() {
        adImage = (ImageView) findViewById(R.id.launch_ad_img);
        skipText = (TextView) findViewById(R.id.launch_skip_tv);

        // Skipping jumps at once and stops the countdown so its zero tick cannot trigger a second
        // jump.
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMain();
                countdownDisposable.dispose();
            }
        });

    }

    private void startCountdown(final long countDown) {
        scheduleJump(countDown, true);
    }

    /**
     * With showCountdown, delay is whole seconds in milliseconds and ticks go from delay/1000 down
     * to 0 once per second; otherwise a single tick of 0 arrives after delay milliseconds. Both
     * paths deliver on the main thread and end in onCountdownTick(0).
     */
    private void scheduleJump(final long delay, boolean showCountdown) {
        if (showCountdown) {
            // Integer division: 3000 gives 3 and 0 gives 0.
            final long countDown = delay / 1000;
            countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                            // interval emits 0, 1, 2, … starting immediately, so with countDown 3
                            // the values are 3, 2, 1, 0; with countDown 0 the first value is
                            // already 0 and the jump happens at once.
                            return countDown - aLong;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                            onCountdownTick(aLong);
                        }
                    });
        } else {
            countdownDisposable = Observable.timer(delay, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                            // Observable.timer emits 0, so this tick always takes the jump branch.
                            onCountdownTick(aLong);
                        }
                    });
        }
    }

    private void onCountdownTick(Long aLong) {
        // Nonzero ticks only update the skip label with the remaining seconds.
        if (aLong != 0) {
            skipText.setText(aLong + " 跳过广告");
        }

        if (aLong == 0) {
            // The jump runs here only when getActivityCount is nonzero; pendingJump is set either
            // way, so onRestart can still jump later.
            if (HKApplication.getInstance().getActivityCount() != 0) {
                goToMain();
                if (StringUtil.isNotEmpty(pushMessage)) {
                    HKPushUtil.handleMessage(LaunchActivity.this, pushMessage);
                }
            }
            pendingJump = true;
            // Stops the interval so no tick with a negative value follows zero.
            countdownDisposable.dispose();
        }
    }

    private void loadSplashAd() {
        // Ads are considered only for a normal launch; with a push payload the code falls through
        // to the 700 ms jump.
        if (StringUtil.isEmpty(pushMessage)) {
            Gson gson = new Gson();
            String newsListStr = SharedPreferencesInfoUtil.getInstance().loadStringSharedPreference("splash_screen_ad");
            final HomeAdvRsp data = gson.fromJson(newsListStr, HomeAdvRsp.class);
            if (data != null && data.isSuccess() && data.getContent() != null && data.getContent().size() > 0) {
                for (final HomeAdvEntity adEntry : data.getContent()) {
                    // Start and end are multiplied by 1000, so they are treated as seconds; the
                    // first entry whose range contains the current time is used.
                    if (StringUtil.checkDateRange(new Date(adEntry.getStart() * 1000L), new Date(adEntry.getEnd() * 1000L), new Date())) {
                        // The ad appears after 700 ms; this timer is not kept in
                        // countdownDisposable, and the method returns so the plain jump below is
                        // not scheduled.
                        Observable.timer(700, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        showSplashAd(adEntry);
                                    }
                                });
                        return;
                    }
                }
            }
        }
        // Reached when there is a push payload, no cached response, an unsuccessful or empty
        // response, or no entry in its date range.
        scheduleJump(700, false);
    }

    private void showSplashAd(final HomeAdvEntity adEntity) {
        // The file name is the MD5 hex of the image URL plus a ".1" suffix inside picasso-cache;
        // the ad is shown only when that file already exists, so an image that is not yet on disk
        // skips straight to startCountdown(0).
        File cachedFile = new File(getPicassoCacheDir(this) + File.separator + LaunchActivity.md5Hex(adEntity.getImg()) + ".1");
        // if the ad image exists
        if (cachedFile.exists()) {
            Picasso.with(LaunchActivity.this)
                    .load(adEntity.getImg())
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(adImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The skip label and the ad click handler appear only after a
                            // successful load, and the 3 s countdown starts then.
                            skipText.setVisibility(View.VISIBLE);
                            adImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // goToMain finishes this activity, then a non-empty URL opens
                                    // a web view: type 1 uses the URL as given, type 3 appends it
                                    // to a fixed base, and any other type only performs the main
                                    // jump.
                                    goToMain();
                                    String url = adEntity.getUrl();
                                    int type = adEntity.getType();
                                    if (StringUtil.isNotEmpty(url)) {
                                        if (type == 1) {
                                           WebViewActivity.start(LaunchActivity.this, url);
                                       } else if (type == 3) {
                                            WebViewActivity.start(LaunchActivity.this, "https://web.example:8445/" + url);
                                        }
                                    }
                                    countdownDisposable.dispose();
                                }
                            });
                            startCountdown(3000);
                        }

                        @Override
                        public void onError() {
                            // On a load failure or a missing file, a zero countdown jumps on its
                            // first tick.
                            startCountdown(0);
                        }

                    });
        } else {
            startCountdown(0);
        }
    }

    /**
     * Creates the directory if it is absent so the existence check above works against a real
     * path.
     */
    private File getPicassoCacheDir(Context context) {
        File cache = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cache;
    }

    /**
     * Hashes the UTF-8 bytes of the string with MD5 and returns 32 lowercase hex characters.
     */
    public static String md5Hex(String imageUri) {
        return ByteString.encodeUtf8(imageUri).md5().hex();
    }

    /**
     * Leaves full-screen mode, opens the home screen for a logged-in user or the display screen
     * otherwise, then finishes the splash.
     */
    private void goToMain() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        if (UserInfoFilterUtil.isLogin()) {
            HKHomeActivity.start(LaunchActivity.this);
        } else {
            DisplayActivity.startDisplay(LaunchActivity.this);
        }
        LaunchActivity.this.finish();
    }

    /**
     * Deletes the file at FilePaths.APK_FILE_PATH if it exists; the delete result is ignored.
     */
    private void clearCachedFile() {
        File alreadyUpdateApk = new File(FilePaths.APK_FILE_PATH);

        if (alreadyUpdateApk.exists()) {
            alreadyUpdateApk.delete();
        }
    }

    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Performs a jump that fell due while getActivityCount returned zero, and forwards any
        // push payload after it.
        if (pendingJump) {
            goToMain();
            if (StringUtil.isNotEmpty(pushMessage)) {
                HKPushUtil.handleMessage(LaunchActivity.this, pushMessage);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }
}
