/*
 * Shows team totals per level for one product chosen from the agent's product list, loaded through
 * the presenter. onCreate keeps any saved product index in pendingPosition, then requests the
 * default product with an empty pid and index 0. showTeamInfo builds productList and productNames
 * once, from the first response. If a saved index is pending and valid, it drops that response and
 * requests the saved product instead; otherwise it shows the total, the product selector and one
 * row per level. Refresh and the selection dialog call loadTeamMembers with a product pid and its
 * index.
 */
package com.solvozo.solvozo.mvp.home.home.team.teammanager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.AgentTeamInfoEntity;
import com.solvozo.solvozo.common.entity.AgentTeamProductEntity;
import com.solvozo.solvozo.common.entity.AgentTeamTeamEntity;
import com.solvozo.solvozo.mvp.home.home.team.TeamMemberActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import unnamed.ActivityTeamManagerBinding;
import unnamed.AgentTeamContract;
import unnamed.AgentTeamPresenterImpl;
import unnamed.BaseActivity;
import unnamed.TeamManagerBinding;

/**
 * 团队管理
 *
 */

public class TeamManagerActivity extends BaseActivity implements AgentTeamContract.View {

    /**
     * Bundle key under which selectedPosition survives recreation.
     */
    private static final String KEY_TOP_SELECT_POSITION = "top_select_position";

    private AgentTeamContract.Presenter presenter;
    private ActivityTeamManagerBinding binding;
    /**
     * Filled only from the first response and never replaced, so later loads reuse the same
     * product list and names.
     */
    private java.util.List<com.solvozo.solvozo.common.entity.AgentTeamProductEntity> productList;

    private String[] productNames;
    private int selectedPosition = 0;

    /**
     * -1 means nothing is pending; any other value is a restored product index still to be
     * applied.
     */
    private int pendingPosition = -1;//等待切换的位置

    public static void start(Context from) {
        Intent intent = new Intent(from, TeamManagerActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AgentTeamPresenterImpl(this);
        if (savedInstanceState != null) {
            // getInt returns 0 if the key is absent, in which case the saved product is the
            // default one.
            pendingPosition = savedInstanceState.getInt(KEY_TOP_SELECT_POSITION);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_team_manager);
        initTitle();
        initViews();
        showLoading2();
        // The product list is not known yet, so the first request uses an empty pid and index 0.
        presenter.loadTeamMembers("", selectedPosition);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TOP_SELECT_POSITION, selectedPosition);
    }

    private void initTitle() {
        setTopTitle("团队管理");
    }

    private DisplayImageOptions imageOptions;

    private void initViews() {
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.color_e5e5e5)
                .showImageForEmptyUri(R.color.color_e5e5e5)
                .showImageOnFail(R.color.color_e5e5e5)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .considerExifParams(true)
                .cacheOnDisk(true)
                .build();
        binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Before any products have loaded, falls back to the empty pid; otherwise it
                // reloads the currently selected product.
                presenter.loadTeamMembers(productList == null || productList.isEmpty() ? "" : productList.get(selectedPosition).getPid(), selectedPosition);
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
        // Both the loading dialog and the pull-to-refresh spinner are cleared, since either may
        // have started the request.
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showTeamInfo(final AgentTeamInfoEntity entity, int position) {
        // The index that came with the response becomes the selection before the pending check,
        // which may override it.
        selectedPosition = position;
        if (productList == null) {
            productList = entity.getProductList();
            productNames = new String[productList.size()];
            for (int i = 0; i < productList.size(); i++) {
                productNames[i] = productList.get(i).getPname();
            }
        }
        // For example, with a saved index of 2 and three products, the index-0 response is
        // dropped, selectedPosition becomes 2 and product 2 is requested, and its response then
        // renders normally. An index of 3 or more is not applied.
        if (pendingPosition != -1 && pendingPosition < productList.size()) {
            selectedPosition = pendingPosition;
            pendingPosition = -1;
            presenter.loadTeamMembers(productList.get(selectedPosition).getPid(), selectedPosition);
            return;
        }
        binding.teamTotalNumText.setText(getString(R.string.team_manager_team_num, entity.getAllTeamNum()));
        // The product selector appears only when there is at least one product.
        if (productList != null && productList.size() > 0) {
            binding.selectProductLayout.getRoot().setVisibility(View.VISIBLE);
            binding.selectProductLayout.tvName.setText(productList.get(selectedPosition).getPname());
            binding.selectProductLayout.tvLevel.setText(productList.get(selectedPosition).getLevelName());
            binding.selectProductLayout.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showProductDialog();
                }
            });
        }
        renderTeamList(entity.getTeamList());
    }

    private void renderTeamList(List<AgentTeamTeamEntity> list) {
        // Rows are rebuilt from scratch on every response, so the rows of a previous product never
        // pile up.
        binding.teamLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final AgentTeamTeamEntity teamItem = list.get(i);
            TeamManagerBinding itemBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_team_manager,
                    binding.teamLayout, false);
            ImageLoader.getInstance().displayImage("http://images.example/" + teamItem.getLevelIcon(),
                    itemBinding.managerImage, imageOptions);
            itemBinding.levelText.setText(teamItem.getLevelName());
            itemBinding.numText.setText(getString(R.string.team_manager_team_layout_num, teamItem.getTeamNum()));
            // The team count is a string, and a level with "0" members gets no click handler, so
            // it cannot be opened.
            if (!teamItem.getTeamNum().equals("0")) {
                itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The product is read from selectedPosition at click time, so the opened
                        // screen matches the product currently selected.
                        TeamMemberActivity.start(getContext(), productList.get(selectedPosition).getPid(),
                                productList.get(selectedPosition).getPname(), teamItem);
                    }
                });
            }
            binding.teamLayout.addView(itemBinding.getRoot());
        }
    }

    private void showProductDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setSingleChoiceItems(productNames, selectedPosition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showLoading2();
                        presenter.loadTeamMembers(productList.get(i).getPid(), i);
                        dialogInterface.dismiss();
                    }
                }).create();
        dialog.show();
    }
}
