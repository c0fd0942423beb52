/*
 * Confirms an upgrade of a product level. Upgrade info, product id and upgrade URL come from saved
 * state or the launching intent, and missing upgrade info ends the screen with a toast before any
 * layout is built. The page lists two equity lines and a confirm button; confirming uploads the
 * image at upgradeUrl, then creates an upgrade order with the first returned URL while a loading
 * indicator is shown. On success a dialog states the outcome and its button returns RESULT_OK and
 * finishes.
 */
package com.solvozo.solvozo.mvp.home.home.product;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.UpgradeInfoVoEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import unnamed.ServerApi;
import unnamed.BaseActivity;
import unnamed.BaseApiPresenter;
import unnamed.ConfirmDialog;
import unnamed.ErrorConsumers;
import unnamed.LoadingTransformer;
import unnamed.ToastManager;

public class ConfirmActivity extends BaseActivity {

    private static final String CONFIRM_INFO_ENTITY_KEY = "confirm_info_entity";
    public static final String PRODUCT_ID_KEY = "product_id";
    public static final String UPGRADE_URL_KEY = "upgrade_url";

    private UpgradeInfoVoEntity upgradeInfo;
    private String productId;
    private String upgradeUrl;

    private ConfirmDialog dialog;

    /**
     * Puts no upgrade URL, so upgradeUrl stays null on this path, and startActivity means no
     * result reaches the caller.
     */
    public static void start(Context context, UpgradeInfoVoEntity upgradeInfoVoEntity, String productId) {
        Intent intent = new Intent(context, ConfirmActivity.class);
        intent.putExtra(CONFIRM_INFO_ENTITY_KEY, upgradeInfoVoEntity);
        intent.putExtra(PRODUCT_ID_KEY, productId);
        context.startActivity(intent);
    }

    /**
     * The context is cast to Activity, so it must be one; the request code comes back in the
     * caller's onActivityResult with RESULT_OK once the success dialog is acknowledged.
     */
    public static void startForResult(Context context, UpgradeInfoVoEntity upgradeInfoVoEntity, String productId, String upgradeUrl, int request_code) {
        Intent intent = new Intent(context, ConfirmActivity.class);
        intent.putExtra(CONFIRM_INFO_ENTITY_KEY, upgradeInfoVoEntity);
        intent.putExtra(PRODUCT_ID_KEY, productId);
        intent.putExtra(UPGRADE_URL_KEY, upgradeUrl);
        ((Activity) context).startActivityForResult(intent, request_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // restoreState may call finish; the isFinishing check then skips initViews, which would
        // otherwise dereference a null upgradeInfo.
        restoreState(savedInstanceState);
        if(!isFinishing()){
            setContentView(R.layout.activity_confirm);
            initTitle();
            initViews();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // All three values are saved so a recreated activity restores from this bundle instead of
        // the intent.
        outState.putParcelable(CONFIRM_INFO_ENTITY_KEY, upgradeInfo);
        outState.putString(PRODUCT_ID_KEY, productId);
        outState.putString(UPGRADE_URL_KEY, upgradeUrl);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed first.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void restoreState(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        // Saved state wins; intent extras are only read on a first creation.
        if(bundle == null){
            bundle = getIntent().getExtras();
        }
        if(bundle != null){
            upgradeInfo = bundle.getParcelable(CONFIRM_INFO_ENTITY_KEY);
            productId = bundle.getString(PRODUCT_ID_KEY);
            upgradeUrl = bundle.getString(UPGRADE_URL_KEY);
        }
        // Only upgradeInfo is required; productId and upgradeUrl may still be null after this.
        if(upgradeInfo == null){
            ToastManager.INSTANCE.showTextToast(R.string.get_extra_fail);
            finish();
        }
    }

    private void initTitle() {
        setTopTitle("确认升级");
    }

    private void initViews() {
        TextView topText = (TextView)findViewById(R.id.confirm_alert_info);
        topText.setText(getString(R.string.confirm_info_title, upgradeInfo.getLevelName()));

        LinearLayout layout = (LinearLayout)findViewById(R.id.confirm_info_layout);
        // Upgrade type 1 picks the no-audit wording and any other type the audit wording; the
        // second line names the target level.
        String[] strings = new String[]{getString(upgradeInfo.getUpgradeType() == 1 ? R.string.confirm_equity_no_audit : R.string.confirm_equity_audit),  getString(R.string.confirm_equity_info, upgradeInfo.getLevelName())};
        for (String str : strings){
            View view = LayoutInflater.from(this).inflate(R.layout.item_confirm_text, null);
            TextView textView = (TextView)view.findViewById(R.id.item_confirm_text);
            textView.setText(str);
            layout.addView(view);
        }

        findViewById(R.id.confirm_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        // Built once with an empty message; showResult fills in the message just before showing
        // it.
        dialog = new ConfirmDialog(this, "", "好的", false, false);
        dialog.setCancelOnTouchOutside(false);
        dialog.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An empty intent is enough because the caller only needs RESULT_OK.
                ConfirmActivity.this.setResult(RESULT_OK, new Intent());
                ConfirmActivity.this.finish();
            }
        });
    }

    private void confirm() {
        // The upload gets a one-element array, and its result array feeds the order call through
        // flatMap, so the order is created only after the upload succeeds.
        addDisposable(ServerApi.uploadImages(new String[]{upgradeUrl}, false, new int[]{1})
                .flatMap(new Function<String[], ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(final String[] urls) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> e) throws Exception {
                                // Uses the current user's id, the product id, the target level id
                                // and urls[0], the first URL the upload returned.
                                BaseApiPresenter.emitResponse(e, ServerApi.createUpgradeOrder(HKApplication.getInstance().getUser_2().getId(), "1", productId, upgradeInfo.getLevelId(), urls[0]), null, false, true);
                            }
                        });
                    }
                })
                .compose(LoadingTransformer.create(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Loading shows on subscribe and is dismissed on terminate, which covers
                        // both success and error.
                        showLoading();
                    }
                    @Override
                    public void onTerminate() {
                        dismissLoading();
                    }
                }))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        showResult(s);
                    }
                    private void showResult(String result) throws Exception {
                        // Only type 1 broadcasts the local "product_manage_refresh" action so
                        // listening screens reload; other types still await review.
                        if(upgradeInfo.getUpgradeType() == 1){
                            // 申请成功，刷新
                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("product_manage_refresh"));
                        }
                        // The message depends on type: 1 reports immediate success, others say a
                        // text message will follow.
                        dialog.setMessage(upgradeInfo.getUpgradeType() == 1 ? "升级成功！" : "已提交，升级成功后将以短信通知您！");
                        dialog.show();
                    }
                }, ErrorConsumers.toastErrorHandler));

    }
}
