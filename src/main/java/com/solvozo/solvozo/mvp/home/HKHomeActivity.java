/*
 * Hosts the main screen with a bottom tab bar that switches between a home pane and a user pane,
 * while tab 1 launches YouZanActivity instead of switching panes. currentTab records the visible
 * pane and is saved and restored across recreation. On creation it also checks for an app upgrade
 * and registers push tags built from the product list. Both of those network subscriptions are
 * handed to addDisposable, and their errors go to an empty handler.
 */
package com.solvozo.solvozo.mvp.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.google.gson.Gson;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesInfoUtil;
import com.solvozo.solvozo.common.entity.AppUpgradeEntity;
import com.solvozo.solvozo.common.entity.HomeProductListEntity;
import com.solvozo.solvozo.common.httprsp.HomeProductListRsp;
import com.solvozo.solvozo.common.view.HomeTabBottomView;
import com.solvozo.solvozo.mvp.home.home.HomeFragment;
import com.solvozo.solvozo.mvp.home.mall.YouZanActivity;
import com.solvozo.solvozo.mvp.home.user.UserFragment;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import unnamed.BaseApiPresenter;
import unnamed.WXShareActivity;
import unnamed.ServerApi;
import unnamed.ToastManager;
import unnamed.ErrorConsumers;
import unnamed.LoadingTransformer;

public class HKHomeActivity extends WXShareActivity implements HomeTabBottomView.OnMenuTabClickListener {

    private static final String TAG = HKHomeActivity.class.getSimpleName();
    private static final String HOME_BOTTOM_SELECT_KEY = "home_bottom_select";
    public static final String PIC_CHANGE_ACTION = "pic_change";

    /**
     * Only 0 or 2 are stored here; tab 1 never changes it.
     */
    private int currentTab = 0;

    private HomeFragment homeFragment;
    private UserFragment userFragment;
    private View homePane;
    private View userPane;

    private HomeTabBottomView tabBottomView;

    /**
     * Static, so the double-press window carries across instances of this activity.
     */
    private static long lastBackPressTime = 0;

    public static void start(Context context) {
        Intent starter = new Intent(context, HKHomeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the tab before initViews, which applies currentTab to the tab bar and the
        // panes.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt(HOME_BOTTOM_SELECT_KEY);
        }
        setContentView(R.layout.activity_hk_home);
        initViews();
        checkAppUpgrade();
        updatePushTags();
    }

    /**
     * 再次进入时切回首页tab
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent for an existing instance resets both the tab bar highlight and the panes to
        // the home tab.
        tabBottomView.setTabSelect(0);
        onTabSelected(0);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(HOME_BOTTOM_SELECT_KEY, currentTab);
    }

    private void initViews() {
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.home_fragment);
        userFragment = (UserFragment) getSupportFragmentManager().findFragmentById(R.id.user_fragment);
        homePane = findViewById(R.id.home_pane);
        userPane = findViewById(R.id.user_pane);

        tabBottomView = (HomeTabBottomView) findViewById(R.id.home_tabs);
        tabBottomView.initTabs();
        tabBottomView.setOnMenuTabClickListener(this);
        tabBottomView.setTabSelect(currentTab);
        onTabSelected(currentTab);
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms sends the task to the background without finishing the
        // activity. For example, presses at 10000 and 11500 ms meet 12000 > 11500; otherwise a
        // toast is shown. The timestamp is updated on every press.
        if ((lastBackPressTime + 2000) > System.currentTimeMillis()) {
            moveTaskToBack(true);
        } else {
            ToastManager.INSTANCE.showTextToast("再按一次退出程序");
        }
        lastBackPressTime = System.currentTimeMillis();
    }

    /**
     * 版本更新
     */
    private void checkAppUpgrade() {
        final Disposable disposable = Observable.create(new ObservableOnSubscribe<AppUpgradeEntity>() {
            @Override
            public void subscribe(ObservableEmitter<AppUpgradeEntity> e) throws Exception {
                BaseApiPresenter.emitResponse(e, ServerApi.checkAppUpgrade(), AppUpgradeEntity.class, false, false);
            }
        }).compose(LoadingTransformer.<AppUpgradeEntity>create()).subscribe(new Consumer<AppUpgradeEntity>() {
            @Override
            public void accept(AppUpgradeEntity appUpgradeEntity) throws Exception {
                // Proceeds when StringUtil.isTimeCheckRange returns true for the stored time key
                // with 3f, or when the server version code exceeds the saved one. The time is
                // saved before anything else.
                if (StringUtil.isTimeCheckRange("home_update_time", 3f) || appUpgradeEntity.getVersionCode() > SharedPreferencesInfoUtil.getInstance().loadIntSharedPreference("home_update_version")) {
                    StringUtil.saveUpdateTimeWithKey("home_update_time");

                    if (appUpgradeEntity.getStatus() == 1 && StringUtil.isNotEmpty(appUpgradeEntity.getDownUrl())) {
                        // The dialog needs status 1 and a download URL; literal
                        // backslash-r-backslash-n sequences in the comment become real line
                        // breaks, and an empty comment falls back to a default string.
                        showUpgradeDialog((StringUtil.isEmpty(appUpgradeEntity.getVersionComment()) ? getString(R.string.dialog_app_upgrade_default) : appUpgradeEntity.getVersionComment().replace("\\r\\n", "\r\n")), appUpgradeEntity.getDownUrl(), true);
                    }
                    Gson gson = new Gson();
                    String upgradeEntityStr = SharedPreferencesInfoUtil.getInstance().loadStringSharedPreference("home_update_entity");
                    AppUpgradeEntity upgradeEntity = gson.fromJson(upgradeEntityStr, AppUpgradeEntity.class);
                    // The upgrade is persisted only when no entity is cached or the server version
                    // is newer, and the status is not 0. It then sets the red-dot flag and sends a
                    // local broadcast.
                    if ((upgradeEntity == null || appUpgradeEntity.getVersionCode() > upgradeEntity.getVersionCode()) && appUpgradeEntity.getStatus() != 0) {
                        SharedPreferencesInfoUtil.getInstance().saveSharedPreferences("home_update_version", appUpgradeEntity.getVersionCode());
                        SharedPreferencesInfoUtil.getInstance().saveSharedPreferences("home_update_entity", gson.toJson(appUpgradeEntity));
                        SharedPreferencesInfoUtil.getInstance().saveSharedPreferences("home_update_red", true);
                        Intent newVersionIntent = new Intent("show_update_red");
                        newVersionIntent.putExtra("show_update_red", true);
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(newVersionIntent);
                    }
                }
            }
        }, ErrorConsumers.emptyErrorHandler);
        addDisposable(disposable);
    }

    /**
     * 更新推送标签
     */
    private void updatePushTags() {
        final Disposable disposable = ServerApi.getHomeProductList()
                .compose(LoadingTransformer.<HomeProductListRsp>create())
                .subscribe(new Consumer<HomeProductListRsp>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull HomeProductListRsp homeProductListRsp) throws Exception {
                        if (homeProductListRsp.getContent() != null && homeProductListRsp.getContent().size() > 0) {
                            // One tag per product plus one trailing base tag. For example,
                            // products with id/levelId 5/1 and 7/2 give GTPUSH_ANDROID_TAG_5_1,
                            // GTPUSH_ANDROID_TAG_7_2 and GTPUSH_ANDROID.
                            Tag[] tagParam = new Tag[homeProductListRsp.getContent().size() + 1];
                            for (int i = 0; i < tagParam.length; i++) {
                                Tag tag = new Tag();
                                String name;
                                if (i == tagParam.length - 1) {
                                    name = "GTPUSH_ANDROID";
                                } else {
                                    HomeProductListEntity entry = homeProductListRsp.getContent().get(i);
                                    name = "GTPUSH_ANDROID_TAG_" + entry.getId() + "_" + entry.getLevelId();
                                }
                                tag.setName(name);
                                tagParam[i] = tag;
                            }
                            // The current time in milliseconds, as a string, is the serial number
                            // for this tag call.
                            PushManager.getInstance().setTag(getContext(), tagParam, "" + System.currentTimeMillis());
                        }
                    }
                }, ErrorConsumers.emptyErrorHandler);
        addDisposable(disposable);
    }

    @Override
    public void onTabReselected(int menuPosition) {

    }

    @Override
    public void onTabSelected(int menuPosition) {
        // Tab 1 opens a separate activity and leaves the panes and currentTab unchanged. Tab 2
        // shows the user pane, and every other value shows the home pane and stores 0.
        switch (menuPosition) {
            // 有赞商城
            case 1:
                YouZanActivity.launch(this);
                break;
            default:
                if (menuPosition == 2) {
                    homePane.setVisibility(View.GONE);
                    userPane.setVisibility(View.VISIBLE);
                    setFragmentVisible(homeFragment, false);
                    setFragmentVisible(userFragment, true);
                    currentTab = 2;
                } else {
                    homePane.setVisibility(View.VISIBLE);
                    userPane.setVisibility(View.GONE);
                    setFragmentVisible(homeFragment, true);
                    setFragmentVisible(userFragment, false);
                    currentTab = 0;
                }
                break;
        }

    }

    /**
     * Toggles both the options-menu participation and the user-visible hint, so a hidden pane's
     * fragment is marked not visible.
     */
    private void setFragmentVisible(Fragment fragment, boolean visible) {
        fragment.setMenuVisibility(visible);
        fragment.setUserVisibleHint(visible);
    }
}
