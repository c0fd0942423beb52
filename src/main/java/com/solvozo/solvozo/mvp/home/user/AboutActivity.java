/*
 * Shows the about screen with the app version, a company introduction link and a manual update
 * check. On entry, if the "home_update_red" preference is set, it clears the flag and shows the
 * cached upgrade when one is usable. It then broadcasts "show_update_red" with false so
 * UserFragment hides its red dot. checkUpdate asks the server for an AppUpgradeEntity and handles
 * its status the same way.
 */
package com.solvozo.solvozo.mvp.home.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.activity.WebViewActivity;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesInfoUtil;
import com.solvozo.solvozo.common.entity.AppUpgradeEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import unnamed.BaseActivity;
import unnamed.BaseApiPresenter;
import unnamed.ErrorConsumers;
import unnamed.LoadingTransformer;
import unnamed.ServerApi;
import unnamed.ToastManager;

public class AboutActivity extends BaseActivity {

    /**
     * Starts with a plain intent and no extras; SystemSettingActivity calls this when its about
     * row is tapped.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        setTopTitle("关于我们");

        // The views exist only after setContentView, so setupViews must run after it.
        setupViews();
    }

    private void setupViews() {
        TextView versionNameView = (TextView) findViewById(R.id.about_version);
        String versionName = getString(R.string.about_version);

        // The shown version is the about_version string resource passed as the argument of the
        // about_name format string.
        versionNameView.setText(getString(R.string.about_name, versionName));

        findViewById(R.id.about_introduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web page keyed "about" with a fixed title.
                WebViewActivity.startWithTitle(
                        AboutActivity.this,
                        "公司简介",
                        "about"
                );
            }
        });

        // The flag is cleared before anything else, so the automatic dialog and the red dot appear
        // once for each time the flag is set.
        if (SharedPreferencesInfoUtil.getInstance().loadBooleanSharedPreference("home_update_red")) {

            // 清除更新红点
            SharedPreferencesInfoUtil.getInstance().saveSharedPreferences(
                    "home_update_red",
                    false
            );

            // Parses the cached upgrade JSON stored next to the flag.
            AppUpgradeEntity upgradeEntity = new Gson().fromJson(
                    SharedPreferencesInfoUtil.getInstance().loadStringSharedPreference(
                            "home_update_entity"
                    ),
                    AppUpgradeEntity.class
            );

            // Only status 1 with a non-empty download URL shows the dialog; any other status just
            // clears the dot.
            if (upgradeEntity.getStatus() == 1
                    && StringUtil.isNotEmpty(upgradeEntity.getDownUrl())) {
                // The comment carries line breaks as literal backslash-r-backslash-n characters,
                // and replace turns them into a real CRLF. For example, "a\r\nb" typed with
                // backslashes is shown as two lines. An empty comment falls back to a default
                // string.
                String description = StringUtil.isEmpty(upgradeEntity.getVersionComment())
                        ? getString(R.string.dialog_app_upgrade_default)
                        : upgradeEntity.getVersionComment().replace("\\r\\n", "\r\n");

                showUpgradeDialog(description, upgradeEntity.getDownUrl(), true);
            }

            // 通知其他页面隐藏更新红点
            Intent intent = new Intent("show_update_red");
            intent.putExtra("show_update_red", false);
            // UserFragment receives this action and, because the extra is false, swaps its red dot
            // for the next arrow.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }

        findViewById(R.id.about_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });
    }

    /**
     * Runs the upgrade request inside an Observable and shows a loading view from subscription
     * until termination. Errors are shown by the toast error handler.
     */
    private void checkUpdate() {
        addDisposable(Observable.create(new ObservableOnSubscribe<AppUpgradeEntity>() {
            @Override
            public void subscribe(ObservableEmitter<AppUpgradeEntity> e) throws Exception {
                BaseApiPresenter.emitResponse(e, ServerApi.checkAppUpgrade(), AppUpgradeEntity.class, false, false);
            }
        }).compose(LoadingTransformer.<AppUpgradeEntity>withLoading(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        showLoading(true);
                    }

                    @Override
                    public void onTerminate() {
                        dismissLoading();
                    }
                })).subscribe(new Consumer<AppUpgradeEntity>() {
                    @Override
                    public void accept(AppUpgradeEntity appUpgradeEntity) throws Exception {
                        // Status 0 shows a toast that the app is current. Status 1 with a download
                        // URL repeats the dialog logic from setupViews. Any other status, or an
                        // empty URL, shows nothing.
                        if (appUpgradeEntity.getStatus() == 0) {
                            ToastManager.INSTANCE.showTextToast("已经是最新版本");
                        } else if (appUpgradeEntity.getStatus() == 1
                                && StringUtil.isNotEmpty(appUpgradeEntity.getDownUrl())) {
                            String description = StringUtil.isEmpty(appUpgradeEntity.getVersionComment())
                                    ? getString(R.string.dialog_app_upgrade_default)
                                    : appUpgradeEntity.getVersionComment().replace("\\r\\n", "\r\n");

                            showUpgradeDialog(description, appUpgradeEntity.getDownUrl(), true);
                        }
                    }
                }, ErrorConsumers.toastErrorHandler));
    }

}
