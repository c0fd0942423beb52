/*
 * Runs the scan-to-ship screen. start() passes in a parcelable product list. The screen keeps the
 * display on, hosts the presenter's capture fragment, and shows a scanned count that gates the
 * next button. The selected product starts from the id this user last saved in shared preferences,
 * or index 0 if there is none, and changes through a single-choice picker that saves the new id.
 * The presenter restores its state before any view is built, and a RESULT_OK under requestCodeScan
 * closes this screen.
 */
package com.solvozo.solvozo.mvp.home.user.scan.scangoods;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.activity.WebViewActivity;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesInfoUtil;
import com.solvozo.solvozo.common.entity.ScanProductListAnalysisStringEntity;
import com.solvozo.solvozo.common.httprsp.ScanProductListAnalysisStringRsp;

import unnamed.BaseActivity;
import unnamed.ScanContract;
import unnamed.ScanPresenter;

public class ScanGoodsActivity extends BaseActivity implements ScanContract.View {

    /**
     * A RESULT_OK that comes back with this code closes this screen.
     */
    public static final int requestCodeScan = 10;

    public static final String productInfoExtra = "product_info";

    private ScanContract.Presenter presenter;

    private TextView nextButton;

    private TextView countView;

    private TextView productNameView;

    /**
     * This index is used for both getProductNames() and getProductList(), so the code relies on
     * the two being in the same order.
     */
    private int selectedIndex = 0;

    /**
     * Unlike the other scan screens, this one is started with startActivity, not for a result.
     */
    public static void start(Context context, ScanProductListAnalysisStringRsp rsp) {
        Intent intent = new Intent(context, ScanGoodsActivity.class);
        intent.putParcelableArrayListExtra(productInfoExtra, rsp.getContent());
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == requestCodeScan) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake for as long as this window is showing, so it does not sleep
        // during continuous scanning.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        presenter = new ScanPresenter(this);
        presenter.restoreState(savedInstanceState);

        if (!isFinishing()) {
            setContentView(R.layout.activity_scan_goods);
            initTitle();
            initViews();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        presenter.onSaveInstanceState(outState);
    }

    private void initTitle() {
        setTopTitle("扫码发货");
    }

    private void initViews() {
        // replace leaves exactly one capture fragment in the container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.scan_goods_container, presenter.getCaptureFragment())
                .commit();

        findViewById(R.id.scan_know_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startWithTitle(ScanGoodsActivity.this.getContext(), "扫码发货说明", "scan_help");
            }
        });

        productNameView = (TextView)findViewById(R.id.scan_goods_product_name);
        // The names array must hold at least one entry, or index 0 throws.
        productNameView.setText(presenter.getProductNames()[0]);

        // The picker and its trailing arrow icon are only set up when there is more than one
        // product to choose from.
        if (presenter.getProductNames().length > 1) {
            productNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.next, 0);
            productNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showProductPicker();
                }
            });
        }
        countView = (TextView)findViewById(R.id.scan_goods_number);

        nextButton = (TextView)findViewById(R.id.scan_goods_next);
        // The button starts disabled; showScannedCount enables it once the count is above zero.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.next();
            }
        });

        // Using the presenter's count means a restored count sets the button state correctly after
        // recreation.
        showScannedCount(presenter.getScannedCount());

        // Restore the product last selected by this user
        String productId = SharedPreferencesInfoUtil.getInstance().loadStringSharedPreference(HKApplication
                .getInstance().getUser_2().getId() + "_scan_select_product_id");
        // The preference key is the current user's id followed by a fixed suffix, so each user
        // keeps their own choice. The loop keeps the first product whose id matches; with no saved
        // id or no match, selectedIndex stays 0. For example, a saved id that matches the entry at
        // position 2 selects index 2.
        if (presenter.getProductList() != null) {
            if (StringUtil.isNotEmpty(productId)) {
                for (int i = 0; i < presenter.getProductList().size(); ++ i) {
                    if (((ScanProductListAnalysisStringEntity) presenter.getProductList().get(i)).getProductId().equals(productId)) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
            productNameView.setText(presenter.getProductNames()[selectedIndex]);
            // selectProduct is called even for index 0, so the presenter always learns the initial
            // product whenever the list is non-null.
            presenter.selectProduct(selectedIndex);
        }

    }

    private void showProductPicker() {
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(presenter.getProductNames(), selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Tapping the current choice only dismisses the dialog. A new choice
                        // updates the label, the presenter and the saved preference together.
                        if (i != selectedIndex) {
                            selectedIndex = i;
                            productNameView.setText(presenter.getProductNames()[selectedIndex]);
                            presenter.selectProduct(selectedIndex);
                            SharedPreferencesInfoUtil.getInstance().saveSharedPreferences(HKApplication.getInstance().getUser_2().getId() + "_scan_select_product_id",
                                    ((ScanProductListAnalysisStringEntity) presenter.getProductList().get(selectedIndex)).getProductId());
                        }
                        dialogInterface.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void showLoading2() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showScannedCount(int count) {
        // Any count above zero enables the next button; zero or a negative count disables it.
        if (count > 0) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }

        String countText = getString(R.string.scan_continuous, count);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(countText);
        // From index 11 to the end, the text is drawn at 22 dip (the true flag means dip units).
        // For a count of 5, everything from character 11 onward is enlarged. The formatted string
        // must be at least 11 characters long, or setSpan throws.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(22, true),
                11, countText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        countView.setText(spannableStringBuilder);
    }
}
