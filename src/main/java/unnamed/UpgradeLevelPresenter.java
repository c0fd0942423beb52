/*
 * Runs the level-upgrade screen for one product, keeping the chosen level, the screenshot path and
 * the display entity as shared state. restoreState must run first: it reads the product and agent
 * type from the launching intent and any saved selection, and finishes the activity when they are
 * missing. loadData then fetches either one upgrade (agent type 0) or a list of levels (types 1 to
 * 3), and refreshView pushes showEntity to the view. Picking a level in showLevelDialog either
 * accepts it or opens showUpgradeDialog with the met and unmet requirements. confirmUpgrade sends
 * the chosen level on to a confirm or order-submission screen.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.activity.GalleryActivity;
import com.solvozo.solvozo.activity.ImagePagerActivity;
import com.solvozo.solvozo.common.Util.NumberUtil;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.entity.ProductUpgrade;
import com.solvozo.solvozo.common.entity.ProductUpgradeAchievementVosEntity;
import com.solvozo.solvozo.common.entity.ProductUpgradeAgentVosEntity;
import com.solvozo.solvozo.common.entity.ProductUpgradeShowEntity;
import com.solvozo.solvozo.common.entity.UpgradeInfoVoEntity;
import com.solvozo.solvozo.common.httprsp.ProductUpgradeRsp;
import com.solvozo.solvozo.mvp.home.home.product.ConfirmActivity;
import com.solvozo.solvozo.mvp.home.home.product.submitorder.SubmitOrderActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 升级页面逻辑
 */

public class UpgradeLevelPresenter implements ProductUpgradeContract.Presenter {

    /**
     * Request codes that confirmUpgrade passes to the order-submission and confirm screens, so
     * their returned results can be told apart.
     */
    public static final int REQUEST_CODE_SUBMIT_ORDER = 0x14;
    public static final int REQUEST_CODE_CONFIRM = 0x15;

    /**
     * Bundle keys under which onSaveInstanceState stores the selected index and picture path, and
     * from which restoreState reads them back.
     */
    private static final String KEY_HAVE_SELECT_LEVEL = "have_select_level";
    private static final String KEY_SAVE_SELECT_PIC_PATH = "save_select_pic_path";
    private int agentType;//用户类型（0：待激活   1：未代理   其他：代理）
    private String productId;//产品id

    private String productName;//产品名称

    private String levelName;//产品用户当前等级

    private UpgradeInfoVoEntity upgradeInfo;//传入的升级信息

    private ProductUpgrade productUpgrade;//待激活用户的升级详情

    private List<ProductUpgrade> upgradeList;//未代理用户/代理用户的升级详情

    /**
     * Filled in loadData in the same order as upgradeList, so an index chosen in the level dialog
     * is also an upgradeList index.
     */
    private String[] levelNames;//升级等级列表数据源

    /**
     * -1 means no level is chosen: refreshView then skips the requirement check and confirmUpgrade
     * returns without navigating. The warning dialog's confirm button resets it to -1.
     */
    private int selectedLevelIndex = -1;//利用下标来记录选中的升级等级

    private ProductUpgradeContract.ProductUpgradeView view;

    private ProductUpgradeRepository model;//升级核心model层

    private DisplayImageOptions imageOptions;//图片展示配置

    private String picPath;//升级截图图片路径

    private ProductUpgradeShowEntity showEntity;//升级信息展示数据源

    public UpgradeLevelPresenter(ProductUpgradeContract.ProductUpgradeView view) {
        this.view = view;
        this.model = new ProductUpgradeRepository();
        // One placeholder colour serves loading, empty URI and failure. Images scale exactly into
        // their views, use RGB_565 at two bytes per pixel instead of ARGB_8888's four, and are
        // cached in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.common_yellow)
                .showImageForEmptyUri(R.color.common_yellow)
                .showImageOnFail(R.color.common_yellow)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true).considerExifParams(true)
                .cacheOnDisk(true).build();
        // Created once and changed in place by the loading, selection and dialog code, then handed
        // to the view in refreshView.
        showEntity = new ProductUpgradeShowEntity();
    }

    /* *********************************************************************************************
     * 业务逻辑
     * *******************************************************************************************/

    public void showLevelDialog(View levelLayout) {
        // Offers levelNames as a single-choice list with the current selection checked. The chosen
        // position is looked up in upgradeList, so the list path of loadData must have completed
        // first. The picked level's deposit and success flags update the button state whether or
        // not the level is accepted.
        new AlertDialog.Builder(view.getContext())
                .setSingleChoiceItems(levelNames, selectedLevelIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProductUpgrade productUpgrade = upgradeList.get(which);
                        dialog.dismiss();
                        //判断按钮状态
                        view.setUpgradeState(!productUpgrade.isNeedDeposit(), productUpgrade.isSuccess());
                        // A level is accepted when its requirements succeeded, or when both its
                        // agent and achievement results are -1. Only then do the selection and
                        // display change; otherwise the previous selection stays and the
                        // requirement dialog opens.
                        if (productUpgrade.isSuccess() || (productUpgrade.getAgentType() == -1 && productUpgrade.getAchievementType() == -1)) {
                            //满足条件
                            selectedLevelIndex = which;
                            showEntity.setLevelName(productUpgrade.getLevelName());
                            showEntity.setNeedDeposit(productUpgrade.isNeedDeposit());
                            // showRed is true only when the picked level matches the level name
                            // passed in with upgradeInfo.
                            showEntity.setShowRed(upgradeInfo != null && upgradeInfo.getLevelName().equals(productUpgrade.getLevelName()));
                        } else {
                            //不满足条件
                            showUpgradeDialog(productUpgrade, productUpgrade.getAgentType(), productUpgrade.getAchievementType());
                        }
                    }
                }).create().show();
    }

    public void openPicPreview(View anchor) {
        // With no screenshot yet this opens the single-pick gallery. With one, it opens a
        // one-image pager on it, started for result with request code 1.
        if (StringUtil.isNullOrEmpty(picPath)) {
            //如果没有图片，打开相册
            GalleryActivity.launchSingle(view.getContext(), 0);
        } else {
            //如果有图片，预览图片
            Intent intent = new Intent(view.getContext(), ImagePagerActivity.class);
            intent.putExtra("image_urls", new String[]{picPath});
            intent.putExtra("image_index", 0);
            intent.putExtra("image_type", 1);
            intent.putExtra("image_show_title", true);
            ((Activity) view.getContext()).startActivityForResult(intent, 1);
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        //获取参数
        Bundle extras = ((Activity) view.getContext()).getIntent().getExtras();
        // -1 is the default for a missing extra, and the check below treats it the same as an
        // empty product id.
        agentType = extras.getInt("agent_type", -1);
        productId = extras.getString("product_id");
        productName = extras.getString("product_name");
        levelName = extras.getString("level_name");
        upgradeInfo = extras.getParcelable("upgrade_info");
        //恢复数据
        if (savedInstanceState != null) {
            // A restored index can still be replaced in loadData when a level matches upgradeInfo.
            selectedLevelIndex = savedInstanceState.getInt(KEY_HAVE_SELECT_LEVEL, -1);
            picPath = savedInstanceState.getString(KEY_SAVE_SELECT_PIC_PATH);
        }
        //验空处理
        if (!StringUtil.isNotEmpty(productId) || agentType == -1) {
            // After the toast the activity is finished, but the fields read above keep their
            // values.
            ToastManager.INSTANCE.showTextToast(R.string.get_extra_fail);
            ((Activity) view.getContext()).finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // upgradeList and productUpgrade are not saved here, so they exist again only after
        // loadData succeeds.
        outState.putInt(KEY_HAVE_SELECT_LEVEL, selectedLevelIndex);
        outState.putString(KEY_SAVE_SELECT_PIC_PATH, picPath);
    }

    @Override
    public DisplayImageOptions getImageOptions() {
        return imageOptions;
    }

    @Override
    public void loadData() {
        // Types 1 to 3 fetch a list of levels and type 0 fetches one upgrade; any other value
        // starts no request.
        switch (agentType) {
            case 1:
            case 2:
            case 3:
                // Both requests use the current user's id, the fixed value "1" and the product id.
                // Each subscription is handed to the view through addDisposable, and errors go to
                // finishErrorHandler.
                view.addDisposable(model.fetchUpgradeRsp(HKApplication.getInstance().getUser_2().getId(), "1", productId)
                        .compose(LoadingTransformer.create(new LoadingTransformer.LoadingCallback() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                view.showLoading2();
                            }

                            @Override
                            public void onTerminate() {
                                view.hideLoading();
                            }
                        }))
                        .subscribe(new Consumer<ProductUpgradeRsp>() {
                            @Override
                            public void accept(ProductUpgradeRsp rsp) throws Exception {
                                upgradeList = rsp.getContent();
                                // Rebuilds levelNames to match the new list. When several names
                                // equal upgradeInfo's level name, the last match is kept: names
                                // [A, B, A] with A passed in give index 2.
                                levelNames = new String[upgradeList.size()];
                                for (int i = 0; i < upgradeList.size(); i++) {
                                    levelNames[i] = upgradeList.get(i).getLevelName();
                                    //根据传入的当前等级信息，记录选中的下标
                                    if (upgradeInfo != null && levelNames[i].equals(upgradeInfo.getLevelName())) {
                                        selectedLevelIndex = i;
                                    }
                                }
                                // Type 3 with upgradeInfo shows the passed-in level name, and
                                // every other case shows the select-level prompt. refreshView may
                                // overwrite it when a selection exists.
                                showEntity.setLevelName(agentType == 3 && upgradeInfo != null ? upgradeInfo.getLevelName() : view.getContext().getString(R.string.select_level));
                                refreshView();
                            }
                        }, new ErrorConsumers(view.getContext()).finishErrorHandler));
                break;
            case 0:
                view.addDisposable(model.fetchUpgrade(HKApplication.getInstance().getUser_2().getId(), "1", productId)
                        .compose(LoadingTransformer.create(new LoadingTransformer.LoadingCallback() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                view.showLoading2();
                            }

                            @Override
                            public void onTerminate() {
                                view.hideLoading();
                            }
                        })).subscribe(new Consumer<ProductUpgrade>() {
                    @Override
                    public void accept(ProductUpgrade productUpgrade) throws Exception {
                        UpgradeLevelPresenter.this.productUpgrade = productUpgrade;
                        // This path has no level list, so the level image flag is cleared and the
                        // name and deposit flag come straight from the single upgrade.
                        showEntity.setShowLevelImg(false);
                        showEntity.setLevelName(productUpgrade.getLevelName());
                        showEntity.setNeedDeposit(productUpgrade.isNeedDeposit());
                        refreshView();
                    }
                }, new ErrorConsumers(view.getContext()).finishErrorHandler));
                break;
        }
    }

    @Override
    public void confirmUpgrade() {
        //根据用户状态，获取升级信息
        ProductUpgrade productUpgrade = null;
        // Picks the level to submit: the selected list entry for types 1 to 3, or the single
        // fetched upgrade for type 0.
        switch (agentType) {
            case 1:
            case 2:
            case 3:
                // Does nothing until the list has loaded and an accepted level is selected.
                if (upgradeList == null || upgradeList.size() == 0 || selectedLevelIndex == -1) return;
                productUpgrade = upgradeList.get(selectedLevelIndex);
                break;
            case 0:
                productUpgrade = this.productUpgrade;
                break;
        }
        //创建升级等级传递数据源
        UpgradeInfoVoEntity entity = new UpgradeInfoVoEntity();
        // Only the name, upgrade type and level id are carried over to the entity passed on.
        entity.setLevelName(productUpgrade.getLevelName());
        entity.setUpgradeType(productUpgrade.getUpgradeType());
        entity.setLevelId(productUpgrade.getLevelId());
        //添加等级信息后，判断下一步操作
        if (productUpgrade.getAmount().doubleValue() == 0.0) {
            // A zero amount goes straight to the confirm screen with the level entity. Any other
            // amount, for example 0.01, goes to order submission with the product name, level id
            // and deposit flag. Both screens receive picPath.
            ConfirmActivity.startForResult(view.getContext(), entity, productId, picPath, REQUEST_CODE_CONFIRM);
        } else {
            SubmitOrderActivity.startWithDetails(view.getContext(), 1, productName, productId, productUpgrade.getLevelId(), productUpgrade.isNeedDeposit(), picPath, REQUEST_CODE_SUBMIT_ORDER);
        }
    }

    @Override
    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    @Override
    public String getPicPath() {
        return picPath;
    }

    /**
     * 刷新整个详情页面的展示
     */
    private void refreshView() {
        // Types 0 and 1 have fixed labels; every other type shows the levelName passed in by the
        // intent.
        switch (agentType) {
            case 0:
                showEntity.setTypeName("待激活");
                break;
            case 1:
                showEntity.setTypeName("未代理");
                break;
            default:
                showEntity.setTypeName(levelName);
                break;
        }
        showEntity.setProductName(productName);
        //展示信息
        view.showUpgradeInfo(showEntity);
        //判断是否显示升级警告
        if (selectedLevelIndex != -1) {
            // Applies the same accept-or-warn rule as the level dialog to the selection made in
            // loadData or restored from saved state. The showEntity changes here come after
            // showUpgradeInfo has already been called.
            ProductUpgrade productUpgrade = upgradeList.get(selectedLevelIndex);
            //判断按钮状态
            view.setUpgradeState(!productUpgrade.isNeedDeposit(), productUpgrade.isSuccess());
            if (productUpgrade.isSuccess() || (productUpgrade.getAgentType() == -1 && productUpgrade.getAchievementType() == -1)) {
                //满足条件
                showEntity.setLevelName(productUpgrade.getLevelName());
                showEntity.setNeedDeposit(productUpgrade.isNeedDeposit());
                showEntity.setShowRed(upgradeInfo != null && upgradeInfo.getLevelName().equals(productUpgrade.getLevelName()));
            } else {
                //不满足条件
                showUpgradeDialog(productUpgrade, productUpgrade.getAgentType(), productUpgrade.getAchievementType());
            }
        }
    }

    /**
     * 设置升级警告弹窗
     *
     * @param productUpgrade 升级等级详情
     * @param agentResult    代理返回结果
     * @param achiResult     业绩返回结果
     */
    private void showUpgradeDialog(ProductUpgrade productUpgrade, int agentResult, int achiResult) {
        final Dialog dialog = new Dialog(view.getContext(), R.style.base_dialog);
        DialogAlertInfoBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), R.layout.dialog_alert_info, null, false);
        boolean isListVisible, isAgent, isAchi;
        //获取标志，显示对应view
        if (agentResult == achiResult && agentResult == 0) {
            // Both results 0 show both sections with the list layout visible. Agent greater than
            // achievement, for example 1 and -1, shows only agents, and agent less shows only
            // achievements. Equal but nonzero results, for example -1 and -1, show both sections
            // with the list layout hidden.
            isListVisible = true;
            isAgent = true;
            isAchi = true;
        } else if (agentResult > achiResult) {
            isListVisible = false;
            isAgent = true;
            isAchi = false;
        } else if (agentResult < achiResult) {
            isListVisible = false;
            isAgent = false;
            isAchi = true;
        } else {
            isListVisible = false;
            isAgent = true;
            isAchi = true;
        }
        //显示对应layout
        dialogBinding.setVisible(isListVisible);
        // Confirming clears the selection: the prompt text, the red flag and the no-deposit state
        // are set, and selectedLevelIndex goes back to -1.
        dialogBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEntity.setLevelName("选择等级");
                showEntity.setShowRed(true);
                selectedLevelIndex = -1;
                showEntity.setNeedDeposit(false);
                dialog.dismiss();
            }
        });
        dialogBinding.titleText.setText(view.getContext().getString(R.string.confirm_info_title, productUpgrade.getLevelName()));
        // One pair of lists and builders serves both sections. They are emptied between the agent
        // and achievement passes, so the achievement summary holds only its own items.
        ArrayList<String> satis = new ArrayList<String>();
        ArrayList<String> unSatis = new ArrayList<String>();
        StringBuilder levelInfo = new StringBuilder();
        StringBuilder levelResult = new StringBuilder();
        //添加代理信息至详情
        if (isAgent) {
            for (int i = 0; i < productUpgrade.getProductUpgradeAgentVos().size(); i++) {
                //获取层级名称
                String level;
                ProductUpgradeAgentVosEntity agentVosEntity = productUpgrade.getProductUpgradeAgentVos().get(i);
                // Hierarchy 2 and 3 get their own labels; every other value, 1 included, falls to
                // default even though default is listed first.
                switch (agentVosEntity.getHierarchy()) {
                    default:
                        level = "直系";
                        break;
                    case 2:
                        level = "旁系";
                        break;
                    case 3:
                        level = "第三层";
                        break;
                }
                //添加item文字
                String item = view.getContext().getString(R.string.item_select_alert_agent, agentVosEntity.getMembers(), level, agentVosEntity.getLevelName());
                //添加数据至viewgroup
                addAlertItem(agentVosEntity.getType(), satis, unSatis, agentVosEntity.isSatisfaction(), item, dialogBinding.contentLayout);
            }
            //添加代理结果statics
            addAlertSummary(satis, unSatis, levelInfo, levelResult, dialogBinding.contentLayout);
        }
        satis.clear();
        unSatis.clear();
        levelInfo.delete(0, levelInfo.length());
        levelResult.delete(0, levelResult.length());
        //添加业绩信息至详情
        if (isAchi) {
            for (int i = 0; i < productUpgrade.getProductUpgradeAchievementVos().size(); i++) {
                ProductUpgradeAchievementVosEntity achievementVosEntity = productUpgrade.getProductUpgradeAchievementVos().get(i);
                //获取统计方式名称
                String level = achievementVosEntity.getStatstype() == 2 ? "累计" : "持续";
                //添加item文字
                String item = view.getContext().getString(R.string.item_select_alert_price, level, achievementVosEntity.getCycle(), NumberUtil.formatDouble(achievementVosEntity.getAmount()));
                // Achievement rows go into toggleLayout only when the list layout is visible, that
                // is when both results were 0. Otherwise they go into contentLayout with the agent
                // rows.
                ViewGroup targetGroup = !isListVisible ? dialogBinding.contentLayout : dialogBinding.toggleLayout;
                //添加数据至viewgroup
                addAlertItem(achievementVosEntity.getType(), satis, unSatis, achievementVosEntity.isSatisfaction(), item, targetGroup);
            }
            //添加业绩结果statics
            ViewGroup targetGroup = !isListVisible ? dialogBinding.contentLayout : dialogBinding.toggleLayout;
            addAlertSummary(satis, unSatis, levelInfo, levelResult, targetGroup);
        }
        dialog.setContentView(dialogBinding.getRoot());
        // Not cancelable, so the back key and outside taps do not close it; the confirm button is
        // the way out.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 添加弹窗的item项
     *
     * @param type  为0时计入统计信息，否则单独显示
     * @param satis 满足情况数列
     * @param unS   不满足情况数列
     * @param sa    满足情况
     * @param item  item文字
     * @param group 添加至某layout中
     */
    private void addAlertItem(int type, ArrayList<String> satis, ArrayList<String> unS, boolean sa, String item, ViewGroup group) {
        // Type 0 items are only collected for the summary rows that addAlertSummary adds later.
        // Any other type becomes its own row right away, with a satisfied or unsatisfied icon.
        if (type == 0) {
            //添加至统计信息
            if (sa) {
                satis.add(item);
            } else {
                unS.add(item);
            }
        } else {
            //添加至具体信息
            View itemView = LayoutInflater.from(view.getContext()).inflate(R.layout.item_select_alert_text, null);
            ((ImageView) itemView.findViewById(R.id.item_select_alert_img)).setImageResource(sa ? R.mipmap.pop_satisfied : R.mipmap.pop_unsatisfied);
            ((TextView) itemView.findViewById(R.id.item_select_alert_text)).setText(item);
            group.addView(itemView);
        }
    }

    /**
     * 添加弹窗统计信息
     *
     * @param satis 满足情况数列
     * @param unS   不满足情况数列
     * @param sa    满足情况
     * @param unSa  不满足情况
     * @param group 添加至某layout中
     */
    private void addAlertSummary(ArrayList<String> satis, ArrayList<String> unS, StringBuilder sa, StringBuilder unSa, ViewGroup group) {
        // Joins each list with " / " and no trailing separator, so [X, Y] becomes "X / Y".
        // Appending keeps any text already in the builders, so callers empty them first.
        for (int i = 0; i < satis.size(); i++) {
            sa.append(satis.get(i) + (i == satis.size() - 1 ? "" : " / "));
        }
        for (int i = 0; i < unS.size(); i++) {
            unSa.append(unS.get(i) + (i == unS.size() - 1 ? "" : " / "));
        }
        // At most two rows: pass 0 adds the satisfied summary and pass 1 the unsatisfied one, each
        // skipped when its text is empty.
        for (int i = 0; i < 2; i++) {
            if ((i == 0 && StringUtil.isEmpty(sa.toString())) || (i == 1 && StringUtil.isEmpty(unSa.toString()))) {
                continue;
            }
            View itemView = LayoutInflater.from(view.getContext()).inflate(R.layout.item_select_alert_text, null);
            ((ImageView) itemView.findViewById(R.id.item_select_alert_img)).setImageResource(i == 0 ? R.mipmap.pop_satisfied : R.mipmap.pop_unsatisfied);
            ((TextView) itemView.findViewById(R.id.item_select_alert_text)).setText(i == 0 ? sa : unSa);
            group.addView(itemView);
        }
    }
}
