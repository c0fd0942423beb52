/*
 * Lets the user pick an agent level for a product and share an invitation link for that level.
 * When showAgentLevels receives the product's levels, their names fill a single-choice dialog. The
 * level label always opens this dialog, and the share bar opens it only while no level is chosen.
 * Once a level is chosen, the share bar loads the product image and passes a title, text, link and
 * bitmap to the host WXShareActivity. Both click paths share selectedLevelIndex, which is reset to
 * -1 each time levels are delivered.
 */
package com.solvozo.solvozo.mvp.home.home.recruitmanagement;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.base.BaseFragment;
import com.solvozo.solvozo.common.entity.ProdChoseNewAgentLevelEntity;
import com.solvozo.solvozo.common.entity.ProductReferrerLevelVosEntity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

import unnamed.BottomOffsetDecoration;
import unnamed.RecruitAgentsBinding;
import unnamed.RecruitContract;
import unnamed.RecruitPresenter;
import unnamed.WXShareActivity;

/**
 * Puts the presenter's agent adapter into its list, and runs the level picker and share flow
 * itself.
 */
public class RecruitAgentsFragment extends BaseFragment implements RecruitContract.View {
    private static final String TAG = RecruitAgentsFragment.class.getSimpleName();
    private RecruitAgentsBinding binding;
    private RecruitContract.Presenter presenter;
    /**
     * Index into the current level list of the chosen level. -1 means none is chosen, which is
     * also the value setSingleChoiceItems takes for no item checked.
     */
    private int selectedLevelIndex = -1;

    public static RecruitAgentsFragment newInstance() {

        Bundle args = new Bundle();

        RecruitAgentsFragment fragment = new RecruitAgentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recruit_agents, container, false);

        // A new presenter is built with each view, so getAgentAdapter in onViewCreated and
        // loadAgentLevels in onActivityCreated both use this instance.
        presenter = new RecruitPresenter(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(presenter.getAgentAdapter());
        binding.recyclerView.addItemDecoration(new BottomOffsetDecoration());

        // The share bar stays disabled until showAgentLevels finds at least one level.
        binding.nativeBar.setEnabled(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Levels are requested only after the view and its list have been set up.
        presenter.loadAgentLevels();
    }

    public void showAgentLevels(final ProdChoseNewAgentLevelEntity entity) {
        // Each delivery drops the previous choice, because an index into the old list may not
        // match the new one.
        selectedLevelIndex = -1;
        binding.levelName.setText("选择代理等级");

        final List<ProductReferrerLevelVosEntity> levelList = entity.getProductReferrerLevelVos();
        // A null or empty list hides the label and disables the share bar, and this call installs
        // no click listeners.
        if (levelList == null || levelList.size() == 0) {
            binding.levelName.setVisibility(View.GONE);
            binding.nativeBar.setEnabled(false);
        } else {
            binding.levelName.setVisibility(View.VISIBLE);
            binding.nativeBar.setEnabled(true);

            // The names are copied into an array in list order, so the dialog's which maps
            // straight back to a level. For example, with levels [A, B, C], tapping C gives
            // which=2, and levelList.get(2) supplies both the name shown and, later, the levelId
            // in the link.
            final String[] levelNames = new String[levelList.size()];
            for (int i = 0; i < levelList.size(); i++) {
                levelNames[i] = levelList.get(i).getLevelName();
            }

            binding.nativeBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No level chosen yet: ask for one first; otherwise share the invitation link
                    if (selectedLevelIndex == -1) {
                        new AlertDialog.Builder(getContext())
                                .setSingleChoiceItems(levelNames, selectedLevelIndex, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Choosing here only records the level; the user taps the
                                        // share bar again to share.
                                        selectedLevelIndex = which;
                                        binding.levelName.setText(levelList.get(which).getLevelName());
                                        dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                    } else {

                        // The image is fetched first so the shared page can carry the product
                        // picture as its bitmap.
                        String url = "http://img.cloudshop.example/" + entity.getProductPic();
                        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {
                                // The loading indicator is shown for the fetch and dismissed on
                                // failure, completion and cancel alike.
                                showLoading();
                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {
                                dismissLoading();
                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                dismissLoading();
                                // The cast requires the host to be a WXShareActivity. A null
                                // activity means the fragment is no longer attached, so nothing is
                                // shared.
                                WXShareActivity activity = (WXShareActivity) getActivity();
                                if (activity == null) {
                                    return;
                                }
                                String title = "代理授权申请";
                                // The text uses the label's current text, which the dialog set to
                                // the chosen level's name.
                                String content = entity.getProductName() + "：" + binding.levelName.getText().toString();
                                // The link carries the product id, the current user's id as
                                // referrer and the chosen level's id. selectedLevelIndex is read
                                // when the image finishes loading, so a choice changed during the
                                // load is the one sent.
                                String url = "https://web.cloudshop.example:8445/join_by_levelId?companyId=1&productId=" + entity.getProductId() + "&referrerId=" + HKApplication.getInstance().getUser_2().getId() + "&agentLevelId=" + levelList.get(selectedLevelIndex).getLevelId();

                                activity.shareWebpage(title, content, url, bitmap, 0);
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {
                                dismissLoading();
                            }

                            // Not part of UIL 1.9.5's ImageLoadingListener (the patched UIL called it), so never called.
                            public void onLoadingLargetImage(String s, View view) {

                            }
                        });

                    }
                }
            });

            // The label always reopens the picker with the current choice pre-checked, so a chosen
            // level can still be changed.
            binding.levelName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getContext())
                            .setSingleChoiceItems(levelNames, selectedLevelIndex, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    selectedLevelIndex = which;
                                    binding.levelName.setText(levelList.get(which).getLevelName());
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
            });
        }
    }

    @Override
    public void showLoading2() {
        // These two methods drive the page-wide loading layout, which is separate from the
        // indicator shown while sharing.
        binding.loadingLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        binding.loadingLayout.showContent();
    }

    /**
     * Retry shows the loading state again and repeats the level request.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoading2();

            presenter.loadAgentLevels();
        }
    };

    public void showErrorWithRetry() {
        binding.loadingLayout.showError(retryClickListener);

    }

    public void showError() {
        // This error shows the empty state, with no retry action.
        binding.loadingLayout.showEmpty();
    }
}
