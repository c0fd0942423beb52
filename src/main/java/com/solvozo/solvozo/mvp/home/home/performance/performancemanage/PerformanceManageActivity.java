/*
 * Lets the user pick one of their products and browse its performance pages, which are chosen with
 * a bottom tab bar. loadData fetches achievement info for the current user and fills the picker
 * names and mData. setupPager then builds a PerformancePagerAdapter for the selected product's
 * level. topSelectPosition picks the product and bottomTabSelectPosition picks the page; both
 * survive recreation through onSaveInstanceState, and picking a new product resets the tab to 0.
 * updateBottomTitle reads mData, so it only runs after the data has arrived.
 */
package com.solvozo.solvozo.mvp.home.home.performance.performancemanage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.AchievementInfoEntity;
import com.solvozo.solvozo.common.httprsp.AchievementInfoRsp;
import com.solvozo.solvozo.common.view.PerformanceTabBottomView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.ActivityPerformanceManageBinding;
import unnamed.ServerApi;
import unnamed.BaseActivity;
import unnamed.BaseApiPresenter;
import unnamed.ErrorConsumers;
import unnamed.PerformancePagerAdapter;
import unnamed.RxTransformers;

public class PerformanceManageActivity extends BaseActivity implements
        PerformanceTabBottomView.OnMenuTabClickListener {

    private static final String KEY_BOTTOM_TAB_POSITION = "bottom_tab_select_position";
    private static final String KEY_TOP_SELECT_POSITION = "top_select_position";
    /**
     * Level codes compared against AchievementInfoEntity.getLevel in updateBottomTitle; level 3
     * also hides the bottom bar.
     */
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;
    private ActivityPerformanceManageBinding binding;
    private int topSelectPosition = 0;
    private int bottomTabSelectPosition = 0;
    private String[] productNames;
    private List<AchievementInfoEntity> mData;

    public static void start(Context context) {
        Intent intent = new Intent(context, PerformanceManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved positions are restored before loading. loadData later resets them if the fetched
        // product list is shorter than before.
        if (null != savedInstanceState) {
            bottomTabSelectPosition = savedInstanceState.getInt(KEY_BOTTOM_TAB_POSITION);
            topSelectPosition = savedInstanceState.getInt(KEY_TOP_SELECT_POSITION);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_performance_manage);
        initTitle();
        initViews();
        loadData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_BOTTOM_TAB_POSITION, bottomTabSelectPosition);
        outState.putInt(KEY_TOP_SELECT_POSITION, topSelectPosition);
    }

    private void initTitle() {
        setTopTitle("");
    }

    private void initViews() {
        binding.performanceManageBottomBar.setOnMenuTabClickListener(this);
        // Keeps up to three pages on each side alive, so switching tabs does not recreate the
        // fragments.
        binding.viewpager.setOffscreenPageLimit(3);
        binding.selectProductBar.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopSelectDialog();
            }
        });
    }

    private void loadData() {
        addDisposable(Observable.create(new ObservableOnSubscribe<AchievementInfoRsp>() {
            @Override
            public void subscribe(ObservableEmitter<AchievementInfoRsp> e) throws Exception {
                // The request runs inside Observable.create, so it is made only when the chain is
                // subscribed, and the subscription is handed to addDisposable.
                BaseApiPresenter.emitResponse(e, ServerApi.getAchievementInfo(HKApplication.getInstance().getUser_2().getId())
                        , AchievementInfoRsp.class, true, false);
            }
        }).compose(RxTransformers.withLoading(new RxTransformers.LoadingCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading(true);
            }

            @Override
            public void onTerminate() {
                dismissLoading();
            }
        }))
                .subscribe(new Consumer<AchievementInfoRsp>() {
                    @Override
                    public void accept(AchievementInfoRsp rsp) throws Exception {
                        // The names array is sized to the response list. The picker bar is made
                        // visible only when there is at least one product, so with none the dialog
                        // cannot be opened.
                        productNames = new String[rsp.getContent().size()];
                        if (productNames.length != 0){
                            binding.selectProductBar.getRoot().setVisibility(View.VISIBLE);
                        }
                        for (int i = 0;i<productNames.length;i++){
                            productNames[i] = rsp.getContent().get(i).getPname();
                        }
                        mData = rsp.getContent();
                        // With no products, mData stays empty, no pager is set up and the title is
                        // never updated.
                        if (mData.isEmpty()) {
                            return;
                        }
                        // A saved index can point past a shorter new list; for example, index 2
                        // with two products resets both positions to 0.
                        if (topSelectPosition >= mData.size()) {
                            topSelectPosition = 0;
                            bottomTabSelectPosition = 0;
                        }
                        int level = mData.get(topSelectPosition).getLevel();
                        setupPager(mData.get(topSelectPosition));
                        // Level 3 hides the bottom bar, so that product shows only the pager's
                        // pages with no tab switching.
                        binding.performanceManageBottomBar.setVisibility(level == 3 ? View.GONE : View.VISIBLE);
                        binding.selectProductBar.tvName.setText(mData.get(topSelectPosition)
                                .getPname());
                        binding.selectProductBar.tvLevel.setText(mData.get(topSelectPosition)
                                .getLevelName());
                    }
                }, ErrorConsumers.toastErrorHandler));
    }

    private void setupPager(AchievementInfoEntity entity) {
        binding.viewpager.setAdapter(new PerformancePagerAdapter(getSupportFragmentManager(),
                entity.getLevel(),
                entity.getPid(),
                entity.getPname(),
                entity.getLevelName()));
        // setClick receives the product level, and setTabSelect then reselects the stored tab. The
        // title is updated to match that tab.
        binding.performanceManageBottomBar.setClick(entity.getLevel());
        binding.performanceManageBottomBar.setTabSelect(bottomTabSelectPosition);
        updateBottomTitle(bottomTabSelectPosition);
    }

    @Override
    public void onTabSelected(int index) {
        // The tab index is used directly as the pager page. It is also stored so the title and the
        // saved state follow it.
        binding.viewpager.setCurrentItem(index, false);
        bottomTabSelectPosition = index;
        updateBottomTitle(bottomTabSelectPosition);
    }

    @Override
    public void onTabReselected(int index) {
    }

    private void updateBottomTitle(int bottomTabSelectPosition) {
        String testBottom = null;
        // Level 1 has titles for tabs 0 and 1, level 2 for tabs 0 to 2, and any other level always
        // shows the personal performance text. For example, level 2 with tab 1 gives the team
        // performance text.
        switch (mData.get(topSelectPosition).getLevel()) {
            case LEVEL_ONE:
                if (bottomTabSelectPosition == 0) {
                    testBottom = getString(R.string.dividend_text);
                } else if (bottomTabSelectPosition == 1) {
                    testBottom = getString(R.string.personal_performance_text);
                }
                break;

            case LEVEL_TWO:
                if (bottomTabSelectPosition == 0) {
                    testBottom = getString(R.string.rebate_text);
                } else if (bottomTabSelectPosition == 1) {
                    testBottom = getString(R.string.team_performance_text);
                } else if (bottomTabSelectPosition == 2) {
                    testBottom = getString(R.string.personal_performance_text);
                }
                break;

            default:
                testBottom = getString(R.string.personal_performance_text);
                break;
        }
        binding.titleBar.titleText.setText(testBottom);
    }

    private void showTopSelectDialog() {

        // The dialog lists productNames with the current product checked.
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(productNames, topSelectPosition,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Choosing a product resets the tab to 0 before setupPager, so the
                                // new adapter opens on its first page with a matching title.
                                topSelectPosition = which;
                                bottomTabSelectPosition = 0;
                                setupPager(mData.get(which));
                                binding.performanceManageBottomBar.setVisibility(mData.get(which).getLevel() == 3 ?
                                        View.GONE : View.VISIBLE);
                                binding.selectProductBar.tvName.setText(mData.get(which).getPname());
                                binding.selectProductBar.tvLevel.setText(mData.get(which).getLevelName());
                                // The dialog closes after a single tap because the choice is
                                // applied immediately.
                                dialog.dismiss();
                            }
                        }).create().show();
    }
}
