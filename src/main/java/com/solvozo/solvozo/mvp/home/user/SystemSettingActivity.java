/*
 * Shows the system settings screen: rows for the address manager, feedback and the about page, a
 * logout button behind a confirm dialog, and a notification status line. The about row shows a red
 * dot while the "home_update_red" preference is set; tapping it swaps in the arrow before
 * AboutActivity clears that flag. onResume rechecks whether notifications are enabled, so the
 * label updates after a trip through the clickable link. Logout signs out of the Youzan SDK and
 * calls the server, then clears user data and returns to DisplayActivity.
 */
package com.solvozo.solvozo.mvp.home.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.activity.DisplayActivity;
import com.solvozo.solvozo.common.Util.AppManager;
import com.solvozo.solvozo.common.Util.AppUtil;
import com.solvozo.solvozo.common.Util.UserInfoFilterUtil;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesInfoUtil;
import com.solvozo.solvozo.mvp.home.user.address.addressmanager.AddressManagerActivity;
import com.solvozo.solvozo.mvp.home.user.feedback.FeedBackActivity;
import com.youzan.sdk.YouzanSDK;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import unnamed.BaseActivity;
import unnamed.BaseApiPresenter;
import unnamed.ConfirmDialog;
import unnamed.ErrorConsumers;
import unnamed.LoadingTransformer;
import unnamed.ServerApi;

public class SystemSettingActivity extends BaseActivity {

    private final static String TAG = SystemSettingActivity.class.getSimpleName();

    /**
     * Assigned in setupViews and read in onResume; onCreate runs setupViews before the first
     * onResume, so it is set by then.
     */
    private TextView notifyStatusView;

    public static void start(Context context) {
        Intent intent = new Intent(context, SystemSettingActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_system_setting);
        setTopTitle("系统设置");

        setupViews();
    }

    private void setupViews() {
        findViewById(R.id.address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressManagerActivity.start(SystemSettingActivity.this);
            }
        });

        findViewById(R.id.feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedBackActivity.start(SystemSettingActivity.this);
            }
        });

        final TextView aboutView = (TextView) findViewById(R.id.about);

        // The flag is read only once, at creation, so the dot is not refreshed while this screen
        // stays open.
        if (SharedPreferencesInfoUtil.getInstance().loadBooleanSharedPreference("home_update_red")) {
            aboutView.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.circle_red, 0);
        }

        aboutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow replaces the dot right away, because AboutActivity clears the stored
                // flag when it opens and this screen never reads the flag again.
                aboutView.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.mipmap.next, 0);
                AboutActivity.start(SystemSettingActivity.this);
            }
        });

        findViewById(R.id.logout_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(
                        SystemSettingActivity.this,
                        getString(R.string.logout),
                        getString(R.string.cancel),
                        getString(R.string.ok),
                        false
                );

                // Logout runs only from the positive button; the negative button just dismisses
                // the dialog.
                dialog.setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                });

                dialog.setNegativeListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        SpannableString spannableString = new SpannableString(getString(R.string.system_open_des));

        // Only the last three characters of the description become a link that opens the app's
        // notification settings. For a 20-character string the span covers indices 17 to 20, so
        // the link words must stay at the end of that resource.
        spannableString.setSpan(
                new CallbackSpan(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtil.jumpSettingNotify(SystemSettingActivity.this);
                    }
                }, this),
                spannableString.length() - 3,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        TextView notifyDesView = (TextView) findViewById(R.id.system_notify_des);

        notifyDesView.setText(spannableString);
        // The ClickableSpan receives taps only with LinkMovementMethod set.
        notifyDesView.setMovementMethod(LinkMovementMethod.getInstance());

        // Below API 19 the description and its link are hidden.
        if (Build.VERSION.SDK_INT < 19) {
            notifyDesView.setVisibility(View.GONE);
        }

        notifyStatusView = (TextView) findViewById(R.id.system_notify_is_open);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so coming back from the notification settings shows the new
        // state.
        notifyStatusView.setText(
                NotificationManagerCompat.from(this).areNotificationsEnabled()
                        ? getString(R.string.system_open)
                        : getString(R.string.system_no_open)
        );
    }

    /**
     * YouzanSDK.userLogout runs before the server call, so the Youzan session is dropped even when
     * the server logout fails.
     */
    private void logout() {
        // youzan
        YouzanSDK.userLogout(this);

        addDisposable(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                BaseApiPresenter.emitResponse(e, ServerApi.logout(), null, false, true);
            }
        }).compose(LoadingTransformer.<String>withLoading(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        showLoading();
                    }

                    @Override
                    public void onTerminate() {
                        dismissLoading();
                    }
                })).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // 将用户数据清空
                UserInfoFilterUtil.clearAppInfo(SystemSettingActivity.this);

                // Local user data is cleared only after the server call succeeds. DisplayActivity
                // is then started, and AppManager is asked to finish every activity except
                // DisplayActivity.
                DisplayActivity.startDisplay(SystemSettingActivity.this);

                AppManager.getAppManager().finishAllExceptActivity(DisplayActivity.class);
            }
        }, ErrorConsumers.toastErrorHandler));
    }

    /**
     * A ClickableSpan that forwards clicks to the given listener and colors its text
     * common_yellow; the context is kept only to resolve that color.
     */
    static class CallbackSpan extends ClickableSpan {

        private View.OnClickListener listener;
        private Context context;

        public CallbackSpan(View.OnClickListener listener, Context context) {
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            listener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the color is set and super is not called, so ClickableSpan's default underline
            // is not applied.
            ds.setColor(ContextCompat.getColor(context, R.color.common_yellow));
        }
    }

}
