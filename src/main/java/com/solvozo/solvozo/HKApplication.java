/*
 * Acts as the process-wide Application object. onCreate first stores the instance in mInstance,
 * then sets up analytics, leak and block detection, Picasso, the image loader, the stored user,
 * the device id, patching, an upload manager and the Dagger network and injector components. After
 * that it starts two background jobs: a user refresh on a pool thread and a splash-advert prefetch
 * on an RxJava io thread. Other code reaches this shared state through getInstance(), which
 * returns null until onCreate has run. Deferred UI actions are posted to a Handler and retried
 * every 200 ms until a live BaseActivity is current.
 */
package com.solvozo.solvozo;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.solvozo.solvozo.common.Util.AppBlockCanaryContext;
import com.solvozo.solvozo.common.Util.AppManager;
import com.solvozo.solvozo.common.Util.DeviceUuidFactory;
import com.solvozo.solvozo.common.Util.NetWorkUtil;
import com.solvozo.solvozo.common.Util.OkHttp3Downloader;
import com.solvozo.solvozo.common.Util.RespCommonFilterUtil;
import com.solvozo.solvozo.common.Util.RespCommonUtil;
import com.solvozo.solvozo.common.Util.RespUserUtil;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.SystemUtil;
import com.solvozo.solvozo.common.Util.ThreadPoolUtil;
import com.solvozo.solvozo.common.Util.UserInfoFilterUtil;
import com.solvozo.solvozo.common.Util.log.Log;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesAlertInfo;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesInfoUtil;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesUserUtil;
import com.solvozo.solvozo.common.entity.HomeAdvEntity;
import com.solvozo.solvozo.common.entity.User;
import com.solvozo.solvozo.common.httprsp.HomeAdvRsp;
import com.solvozo.solvozo.service.MusicPlayService;
import com.meituan.android.walle.WalleChannelReader;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.tencent.tinker.lib.service.PatchResult;
import com.tinkerpatch.sdk.TinkerPatch;
import com.tinkerpatch.sdk.loader.TinkerPatchApplicationLike;
import com.tinkerpatch.sdk.tinker.callback.ResultCallBack;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.youzan.sdk.YouzanSDK;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import org.json.JSONException;

import unnamed.AppProxy;
import unnamed.BaseActivity;
import unnamed.BaseApiPresenter;
import unnamed.BlockCanaryLauncher;
import unnamed.DaggerInjectorComponent;
import unnamed.DaggerNetComponent;
import unnamed.ErrorConsumers;
import unnamed.InjectorComponent;
import unnamed.NetComponent;
import unnamed.ApiModule;
import unnamed.AppModule;
import unnamed.NetModule;
import unnamed.ServerApi;

public class HKApplication extends MultiDexApplication {
    private final static String TAG = HKApplication.class.getSimpleName();
    /**
     * Starts as an empty User and is replaced by the stored user in initUserInfo; getUser_2
     * rebuilds it if setUser has left it null.
     */
    private User mUser = new User();
    /**
     * Assigned as the first step of onCreate, because the static initImageLoader and initUser both
     * read it back through getInstance().
     */
    private static HKApplication mInstance;
    /**
     * Created while the Application is constructed, so it is bound to the main thread's looper and
     * the runnables below run on the UI thread.
     */
    private Handler mHandler = new Handler();
    private AppProxy proxy;
    /**
     * Set once in initImageLoader() to either 2 MiB or 4 MiB, depending on total device memory.
     */
    private long mImageMaxSize;
    private InjectorComponent mApiComponent;

    public int getActivityCount() {
        return mActivityCount;
    }

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so it counts
     * activities currently between start and stop; 0 means none is visible.
     */
    private int mActivityCount = 0;
    /**
     * Built lazily by getNotificationBuilder and shared, so settings one caller applies stay on
     * the builder for the next caller.
     */
    NotificationCompat.Builder mBuilder;
    private NetComponent mNetComponent;
    /**
     * 音乐服务
     */
    private MusicPlayService mMusicPlayService;
    private DeviceUuidFactory mDeviceUuidFactory;
    private UploadManager mUploadManager;
    private NotificationManager mNotificationManager;

    public InjectorComponent getApiComponent() {
        return mApiComponent;
    }

    public NetComponent getNetComponent() {
        return mNetComponent;
    }

    /**
     * Shared by both deferred runnables and read only when they run, so a newer call overwrites
     * the text a pending runnable will show.
     */
    private String message;
    private boolean isUpdate;
    /**
     * Keeps reposting itself every 200 ms while the current activity is missing, finishing, or not
     * a BaseActivity; only then does it show the upgrade prompt with the latest message and
     * isUpdate.
     */
    private Runnable mShowAlertRunnable = new Runnable() {
        @Override
        public void run() {
            Activity activity = AppManager.getAppManager().currentActivity();
            if (activity != null && activity instanceof BaseActivity && !activity.isFinishing()) {
                ((BaseActivity) activity).showUpgradePrompt(message, isUpdate);
            } else {
                mHandler.postDelayed(this, 200);
            }
        }
    };
    /**
     * Same polling as mShowAlertRunnable, but it hands message to
     * UserInfoFilterUtil.toDisplayActivity once a live BaseActivity is in front.
     */
    private Runnable mToDisplayActivity = new Runnable() {
        @Override
        public void run() {
            Activity activity = AppManager.getAppManager().currentActivity();
            if (activity != null && activity instanceof BaseActivity && !activity.isFinishing()) {
                UserInfoFilterUtil.toDisplayActivity(activity, message);
            } else {
                mHandler.postDelayed(this, 200);
            }
        }
    };

    public HKApplication() {

    }

    public static HKApplication getInstance() {
        return mInstance;
    }

    public static void initImageLoader(Context context) {
        StorageUtils.getOwnCacheDirectory(context, "HeKai/Cache");

        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheOnDisk(false)
                .considerExifParams(true).build();

        // The memory cache limit comes from getInstance().getMemoryCacheMaxSize(), so mInstance
        // must already be set. The disk cache is capped at 50 * 1024 * 1024 = 52,428,800 bytes and
        // 100 files, and LIFO order loads the most recently requested images first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(defaultOptions).threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCache(new LRULimitedMemoryCache(getInstance().getMemoryCacheMaxSize()))
                .diskCacheSize(50 * 1024 * 1024).diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).diskCacheFileCount(100)
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onCreate() {
        // The order matters: mInstance must be set before initImageLoader, and the Dagger
        // components are null for any caller that runs before the lines below.
        super.onCreate();
        mInstance = this;
        initPublicApplication();
        initUserInfo();
        initImageLoader();
        initDeviceIdInfo();
        initQiNiu();
        initTinker();
        YouzanSDK.init(this, "YOUZAN_CLIENT_ID");
        // initUser makes a synchronous server call, so it runs on a pool thread; it may finish
        // after onCreate has returned and then replace mUser.
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                initUser();
            }
        });
        // Dagger
        mNetComponent = DaggerNetComponent.builder().appModule(new AppModule(this)).netModule(new NetModule("https://www.cloudstore.example:8443/v1.1.3/")).build();
        // Depends on mNetComponent, so it must be built after it.
        mApiComponent = DaggerInjectorComponent.builder()
                .netComponent(mNetComponent)
                .apiModule(new ApiModule())
                .build();
        // Fire-and-forget; its result only reaches shared preferences and Picasso's cache.
        getSplashAd();
    }


    /**
     * Enables fetching patch updates; the result callback only logs and does not look at
     * patchResult.
     */
    private void initTinker() {
        TinkerPatch.init(TinkerPatchApplicationLike.getTinkerPatchApplicationLike())
                .reflectPatchLibrary()
                .fetchPatchUpdate(true)
                .setPatchResultCallback(new ResultCallBack() {

                    @Override
                    public void onPatchResult(PatchResult patchResult) {
                        Log.d(TAG, "补丁合成成功");
                    }
                });
        // get the TinkerPatch instance with "TinkerPatch.with()"
        Log.d(TAG, "current patch version is " + TinkerPatch.with().getPatchVersion());
    }

    /**
     * Analytics is configured before the LeakCanary check, so it also runs in the leak analyzer
     * process, while everything after the early return is skipped there.
     */
    private void initPublicApplication() {

        //U-MENG
        MobclickAgent.setDebugMode(false);
        MobclickAgent.setCatchUncaughtExceptions(true);
        MobclickAgent.openActivityDurationTrack(false);
        // The distribution channel is read from the installed package and passed to analytics as
        // the channel label.
        String channel = WalleChannelReader.getChannel(this.getApplicationContext());
        MobclickAgent.startWithConfigure(
                new MobclickAgent.UMAnalyticsConfig(mInstance, AnalyticsConfig.getAppkey(mInstance), channel));
        // This return leaves only this method; onCreate still runs its remaining setup in the
        // analyzer process.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        LeakCanary.install(this);
        Picasso picasso = new Picasso.Builder(mInstance).downloader(new OkHttp3Downloader(mInstance)).build();
        try {
            // Picasso throws if a singleton was already set, so the catch keeps startup going if
            // this runs a second time.
            Picasso.setSingletonInstance(picasso);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the started and stopped callbacks do work; they keep mActivityCount up to date.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
                mActivityCount--;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mActivityCount++;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }
        });
        // Starts main-thread block detection with the settings supplied by AppBlockCanaryContext.
        BlockCanaryLauncher.install(this, new AppBlockCanaryContext()).start();
    }


    /**
     * Looked up once and cached for later calls.
     */
    public NotificationManager getNotificationManager() {
        if (mNotificationManager == null)
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        return mNotificationManager;
    }

    /**
     * Uses the application context of any context passed in, creates the AppProxy on the first
     * call, and returns the same instance afterwards.
     */
    public static AppProxy getProxy(Context context) {
        HKApplication sampleApplication = (HKApplication) context.getApplicationContext();
        return sampleApplication.proxy == null ? (sampleApplication.proxy = sampleApplication.newProxy())
                : sampleApplication.proxy;
    }

    private AppProxy newProxy() {
        return new AppProxy(this);
    }

    public NotificationCompat.Builder getNotificationBuilder() {
        if (mBuilder == null) {
            mBuilder = new NotificationCompat.Builder(getApplicationContext());
            // Notifications from this builder are dismissed when tapped and are not ongoing.
            mBuilder.setAutoCancel(true).setOngoing(false).setSmallIcon(R.mipmap.ic_launcher);
        }
        return mBuilder;
    }

    /**
     * If no user is stored, mUser stays the empty User set at construction. Stored alert keys are
     * cleared on every process start.
     */
    private void initUserInfo() {
        User user = null;
        SharedPreferencesUserUtil userUtil = SharedPreferencesUserUtil.getInstance(this);
        user = userUtil.loadUser();
        if (user != null) {
            mUser = user;
        }
        SharedPreferencesAlertInfo.getInstance().removeAllKey();
    }

    private void initDeviceIdInfo() {
        mDeviceUuidFactory = new DeviceUuidFactory(getApplicationContext());
    }

    private void initImageLoader() {
        initImageLoader(getApplicationContext());
        // Runs after the image loader is configured, so mImageMaxSize is still 0 while
        // initImageLoader(Context) executes.
        mImageMaxSize = getImageMaxSize(SystemUtil.getTotalMemory(getBaseContext()));
    }

    /**
     * @return the musicPlayService
     */
    public MusicPlayService getPlayService() {
        return mMusicPlayService;
    }

    /**
     * @param mMusicPlayService the musicPlayService to set
     */
    public void setPlayService(MusicPlayService mMusicPlayService) {
        this.mMusicPlayService = mMusicPlayService;
    }

    public String getDeviceId_2() {
        // Depends on initDeviceIdInfo having run in onCreate; before that mDeviceUuidFactory is
        // null.
        return mDeviceUuidFactory.getDeviceUuid();
    }

    public User getUser_2() {
        // Only a null mUser triggers a reload from preferences; an empty User that has no id is
        // returned as it is.
        if (mUser == null) {
            mUser = new User();
            User user = null;
            SharedPreferencesUserUtil userUtil = SharedPreferencesUserUtil.getInstance(this);
            user = userUtil.loadUser();
            if (user != null) {
                mUser = user;
            }
        }
        return mUser;
    }

    public void setUser(User user) {
        if (user != null && user.getId() != null && mUser != null && mUser.getId() == null) {
        }
        // Assigns whatever is passed, including null, and initUser passes loadUser()'s result
        // directly; getUser_2 recovers from null on its next call.
        mUser = user;
    }

    public void destroyUser() {
        if (mUser != null && mUser.getId() != null) {
        }
        // Resets to an empty User rather than null, so getUser_2 will not reload the stored user
        // afterwards.
        mUser = new User();
    }

    public void initUser() {
        // Syncs only when the network is up and the current user has a non-empty id, so a
        // logged-out user skips the server call.
        if (NetWorkUtil.isNetworkAvailable(getInstance().getApplicationContext())
                && StringUtil.isNotEmpty(getInstance().getUser_2().getId())) {
            String requestResult = ServerApi.syncUserInfo();
            Bundle bundle = new Bundle();
            boolean resultRespSuccess = RespCommonFilterUtil.respNormalFilter(requestResult, bundle);
            // The user is saved only if the response passes the common filter and parses to a
            // non-null User; parse exceptions are swallowed and the stored copy is left as it was.
            if (resultRespSuccess) {
                try {
                    User user = RespUserUtil.getUser(requestResult);
                    if (user != null) {
                        SharedPreferencesUserUtil sharedPreferencesUserUtil = SharedPreferencesUserUtil.getInstance(getInstance().getApplicationContext());
                        sharedPreferencesUserUtil.saveUser(user);
                    }
                } catch (Exception e) {
                }
            }
        }
        // Always runs, even when the sync was skipped or failed, so mUser ends up as whatever is
        // in preferences, possibly null.
        getInstance().setUser(SharedPreferencesUserUtil.getInstance(getInstance().getApplicationContext()).loadUser());
    }

    /**
     * Blocking call that picks the private or the public token endpoint. It returns the content
     * string only when the state is 200 and returns null for a null response, another state, or a
     * JSON error.
     */
    public String queryQiNiu(boolean isQueryPrivate) {
        String resultString = null;
        String resultJson = null;
        if (isQueryPrivate) {
            resultJson = ServerApi.getPrivateQiniuToken();
        } else {
            resultJson = ServerApi.getQiniuToken();
        }
        try {
            if (resultJson != null && RespCommonUtil.getState(resultJson) == 200) {
                resultString = RespCommonUtil.getContentString(resultJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultString;
    }

    private void getSplashAd() {
        // The request is built and sent on an io thread, and errors go to an empty handler, so a
        // failed fetch leaves the previously saved advert untouched.
        Observable.create(new ObservableOnSubscribe<HomeAdvRsp>() {
            @Override
            public void subscribe(ObservableEmitter<HomeAdvRsp> emitter) throws Exception {
                // 调用BaseApiPresenter的emitResponse
                BaseApiPresenter.emitResponse(emitter, ServerApi.getHomeAdvert(), HomeAdvRsp.class, true, false);
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<HomeAdvRsp>() {
            @Override
            public void accept(HomeAdvRsp rsp) throws Exception {
                saveSplashAd(rsp);
            }

            public void saveSplashAd(HomeAdvRsp homeAdvRsp) throws Exception {
                for (HomeAdvEntity entity : homeAdvRsp.getContent()) {
                    if (StringUtil.isNotEmpty(entity.getImg())) {
                        long nowTime = new Date().getTime();
                        // getEnd() is in seconds and is scaled to milliseconds before comparing
                        // with the current time; for example, an end of 100 becomes 100,000 ms, so
                        // such an entry is skipped as expired.
                        if (nowTime < entity.getEnd() * 1000L) {
                            // Fetches the image into Picasso's cache with MemoryPolicy.NO_STORE,
                            // so it is not kept in the memory cache.
                            Picasso.with(mInstance).load(entity.getImg()).memoryPolicy(MemoryPolicy.NO_STORE).fetch();
                        }
                    }
                }
                // Saves the whole response, including expired or imageless entries, under the same
                // key each time, replacing the earlier one.
                SharedPreferencesInfoUtil.getInstance().saveSharedPreferences("splash_screen_ad", new Gson().toJson(homeAdvRsp));
            }
        }, ErrorConsumers.emptyErrorHandler);
    }

    public void sendForceOutBroadcast(int forceOutCode) {
        sendForceOutBroadcast(forceOutCode, null);
    }

    /**
     * The message extra is added only when it is non-empty, so receivers must handle its absence.
     */
    public void sendForceOutBroadcast(int forceOutCode, String msg) {
        Intent intent = new Intent("com.solvozo.ForceOutReceiver");
        intent.putExtra("force_out_code", forceOutCode);
        if (StringUtil.isNotEmpty(msg)) {
            intent.putExtra("force_out_msg", msg);
        }
        sendBroadcast(intent);
    }

    public void showForceOurAlert(String message) {
        // Defaults isUpdate to false.
        showForceOurAlert(message, false);
    }

    public void showForceOurAlert(String message, boolean isUpdate) {
        this.message = message;
        this.isUpdate = isUpdate;
        // Removing the pending runnable before posting means repeated calls leave a single pending
        // prompt carrying the latest message and flag.
        mHandler.removeCallbacks(mShowAlertRunnable);
        mHandler.postDelayed(mShowAlertRunnable, 200);
    }

    public void startDisplayActivity(String message) {
        this.message = message;
        // The same de-duplication as showForceOurAlert; both methods share message, so the last
        // caller's text wins for either runnable.
        mHandler.removeCallbacks(mToDisplayActivity);
        mHandler.postDelayed(mToDisplayActivity, 200);
    }

    private long getImageMaxSize(long totalMemory) {
        // Compares against 1024^3. A value of exactly 1,073,741,824 still gets the 2 MiB
        // (2,097,152) limit, and anything larger gets 4 MiB (4,194,304).
        if (totalMemory <= (1024L * 1024L * 1024L)) {
            return 2l * 1024l * 1024l;
        } else {
            return 4l * 1024l * 1024l;
        }

    }

    public long getImageMaxSize() {
        return mImageMaxSize;
    }

    public int getMemoryCacheMaxSize() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // The large memory class is in megabytes; for example, 256 gives 256 * 1024 * 1024 / 10 =
        // 26,843,545 bytes for the image memory cache.
        int memoryClass = manager.getLargeMemoryClass();
        return (memoryClass * 1024 * 1024) / 10;
    }

    /**
     * Reads the status_bar_height field from the platform's internal dimen class by reflection and
     * converts that resource id to pixels. Any failure keeps the default of 38.
     */
    public int getBarHeight() {
        Class<?> c = null;
        Object obj = null;
        java.lang.reflect.Field field = null;
        int x = 0;
        int sbar = 38;// 默认为38
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }


    public void initQiNiu() {
        // Uploads are split into 512 KiB chunks once a file passes the 1 MiB threshold, with a
        // 20-second connect timeout and a 60-second response timeout.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(20) // 连接超时
                .useHttps(true) // 是否使用https上传域名
                .responseTimeout(60) // 服务器响应超时
                .zone(FixedZone.zone0)
                .build();
        mUploadManager = new UploadManager(config);
    }

    /**
     * Returns null until initQiNiu has run during onCreate.
     */
    public UploadManager getUploadManager() {
        return mUploadManager;
    }
}
