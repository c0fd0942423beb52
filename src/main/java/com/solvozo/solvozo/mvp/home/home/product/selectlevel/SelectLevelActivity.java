/*
 * Lets the user pick an agent level for a product upgrade and attach a certificate picture before
 * continuing. The static starters pack the agent type, product id and product name, plus a level
 * name or an UpgradeInfoVoEntity depending on the variant, and the for-result variants need the
 * context to be an Activity. onCreate builds an UpgradeLevelPresenter that restores and later
 * saves state, binds it to the layout and loads data. The presenter reports back through
 * showUpgradeInfo and setUpgradeState, and these, together with picture selection, decide whether
 * the title bar's next button is enabled.
 */
package com.solvozo.solvozo.mvp.home.home.product.selectlevel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.entity.ProductUpgradeShowEntity;
import com.solvozo.solvozo.common.entity.UpgradeInfoVoEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.BaseActivity;
import unnamed.InfoPopupWindow;
import unnamed.ProductUpgradeContract;
import unnamed.SelectLevelBinding;
import unnamed.UpgradeLevelPresenter;

public class SelectLevelActivity extends BaseActivity implements ProductUpgradeContract.ProductUpgradeView {

    public static final int REQUEST_PICK_IMAGE = 0;
    public static final int REQUEST_PICK_IMAGES = 1;
    public static final int REQUEST_CODE_RESERVED_2 = 2;
    public static final int REQUEST_CODE_RESERVED_3 = 3;
    public static final int REQUEST_CODE_RESERVED_4 = 4;

    public static final String AGENT_TYPE_KEY = "agent_type";
    public static final String PRODUCT_ID_KEY = "product_id";
    public static final String PRODUCT_NAME_KEY = "product_name";
    public static final String LEVEL_NAME_KEY = "level_name";
    public static final String UPGRADE_INFO_KEY = "upgrade_info";

    private ProductUpgradeContract.Presenter presenter;

    private SelectLevelBinding binding;

    /**
     * 显示等级信息的升级页面
     */
    public static void startWithLevel(Context context, String productId, String
            productName, String levelName) {
        Intent intent = new Intent(context, SelectLevelActivity.class);
        // This variant always passes agent type 2 and starts without expecting a result.
        intent.putExtra(AGENT_TYPE_KEY, 2);
        intent.putExtra(PRODUCT_ID_KEY, productId);
        intent.putExtra(PRODUCT_NAME_KEY, productName);
        intent.putExtra(LEVEL_NAME_KEY, levelName);
        context.startActivity(intent);
    }

    public static void startWithLevelForResult(Context context, int agentType, String productId,
                                               String productName, String levelName, int
                                                       requestCode) {
        // The context is cast to Activity below, so callers must pass an Activity, and the result
        // returns to that Activity's onActivityResult under requestCode.
        Intent intent = new Intent(context, SelectLevelActivity.class);
        intent.putExtra(AGENT_TYPE_KEY, agentType);
        intent.putExtra(PRODUCT_ID_KEY, productId);
        intent.putExtra(PRODUCT_NAME_KEY, productName);
        intent.putExtra(LEVEL_NAME_KEY, levelName);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 非显示等级信息的升级页面
     */
    public static void start(Context context, int agentType, String productId, String
            productName) {
        Intent intent = new Intent(context, SelectLevelActivity.class);
        intent.putExtra(AGENT_TYPE_KEY, agentType);
        intent.putExtra(PRODUCT_ID_KEY, productId);
        intent.putExtra(PRODUCT_NAME_KEY, productName);
        context.startActivity(intent);
    }

    public static void startWithUpgradeInfo(Context context, int agentType, String productId,
                                            String productName, String levelName,
                                            UpgradeInfoVoEntity upgradeInfo) {
        Intent intent = new Intent(context, SelectLevelActivity.class);
        intent.putExtra(AGENT_TYPE_KEY, agentType);
        intent.putExtra(PRODUCT_ID_KEY, productId);
        intent.putExtra(PRODUCT_NAME_KEY, productName);
        intent.putExtra(LEVEL_NAME_KEY, levelName);
        intent.putExtra(UPGRADE_INFO_KEY, upgradeInfo);
        context.startActivity(intent);
    }

    /**
     * 需要onActivityResult的页面
     */
    public static void startForResult(Context context, String productId, String productName, int
            requestCode) {
        Intent intent = new Intent(context, SelectLevelActivity.class);
        // This variant always passes agent type 0 and, like the variant above, casts the context
        // to Activity.
        intent.putExtra(AGENT_TYPE_KEY, 0);
        intent.putExtra(PRODUCT_ID_KEY, productId);
        intent.putExtra(PRODUCT_NAME_KEY, productName);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A single pick arrives as one path under the "selectPic" extra. An empty or missing path
        // leaves the current picture unchanged.
        if (requestCode == REQUEST_PICK_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                String pickedPic = data.getStringExtra("selectPic");
                if (StringUtil.isNotEmpty(pickedPic)) {
                    showPicture(pickedPic);
                }
            }
        } else if (requestCode == REQUEST_PICK_IMAGES) {
            if (resultCode == Activity.RESULT_OK) {
                // For a multi-pick the same extra holds an array. Only a null or empty array is
                // acted on: it resets the screen to the upload state and disables next, while a
                // non-empty array changes nothing here.
                String[] pickedPics = data.getStringArrayExtra("selectPic");
                if (pickedPics == null || pickedPics.length == 0) {
                    presenter.setPicPath(null);
                    binding.certificateImage.setVisibility(View.GONE);
                    binding.uploadLayout.setVisibility(View.VISIBLE);
                    binding.certificateImage.setImageResource(R.color.common_yellow);
                    binding.topTitleBar.rightText.setEnabled(false);
                }
            }
        } else if (requestCode == 20) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            }
        } else if (requestCode == 21) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            }
        }
    }

    private void showPicture(String pickedPic) {
        // The path is stored in the presenter so it survives onSaveInstanceState and can be shown
        // again by initViews after recreation.
        presenter.setPicPath(pickedPic);
        binding.certificateImage.setVisibility(View.VISIBLE);
        binding.uploadLayout.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage("file://" + pickedPic, binding.certificateImage,
                presenter.getImageOptions());
        binding.topTitleBar.rightText.setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new UpgradeLevelPresenter(this);
        presenter.restoreState(savedInstanceState);
        // If the activity is already finishing after state restore, no layout is set and no data
        // is loaded.
        if (!isFinishing()) {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_select_level);
            binding.setPresenter((UpgradeLevelPresenter) presenter);
            // initTitle must run before initViews, because initTitle disables next and initViews
            // may re-enable it through showPicture when a restored picture path exists. Reversing
            // them would leave next disabled after recreation.
            initTitle();
            initViews();
            presenter.loadData();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveInstanceState(outState);
    }

    private void initViews() {
        if (StringUtil.isNotEmpty(presenter.getPicPath())) {
            showPicture(presenter.getPicPath());
        }
        binding.questionMarkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoPopupWindow infoPopupWindow = new InfoPopupWindow(getContext());
                infoPopupWindow.togglePopup(getWindow().getDecorView().findViewById(android.R
                        .id.content));
            }
        });
        // The level type row stays disabled until showUpgradeInfo enables it according to
        // isShowLevelImg.
        binding.typeLayout.setEnabled(false);
    }

    private void initTitle() {
        binding.topTitleBar.titleText.setText("选择代理等级");
        binding.topTitleBar.leftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.topTitleBar.rightText.setVisibility(View.VISIBLE);
        binding.topTitleBar.rightText.setText("下一步");
        // Next starts disabled and is enabled only by picture selection, showUpgradeInfo or
        // setUpgradeState.
        binding.topTitleBar.rightText.setEnabled(false);
        binding.topTitleBar.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.confirmUpgrade();
            }
        });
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
    public void showUpgradeInfo(ProductUpgradeShowEntity productUpgradeShow) {
        binding.typeLayout.setEnabled(productUpgradeShow.isShowLevelImg());
        // Next is enabled if a certificate picture is shown, or if neither a level image nor a
        // deposit is required. For example, with no picture, isShowLevelImg false and
        // isNeedDeposit true, it stays disabled.
        binding.topTitleBar.rightText.setEnabled(binding.certificateImage.getVisibility() == View
                .VISIBLE || (!productUpgradeShow.isShowLevelImg() &&
                !productUpgradeShow.isNeedDeposit()));
        binding.setProductUpgradeShow(productUpgradeShow);
    }

    @Override
    public void setUpgradeState(boolean isMetReq, boolean isUpgrading) {
        // Next is enabled only while isUpgrading is true and either the requirements are met or a
        // picture is shown. For example, isMetReq false with a visible picture and isUpgrading
        // true enables it, while isUpgrading false disables it whatever else holds.
        binding.topTitleBar.rightText.setEnabled((isMetReq || binding.certificateImage
                .getVisibility() == View.VISIBLE) && isUpgrading);
    }
}
