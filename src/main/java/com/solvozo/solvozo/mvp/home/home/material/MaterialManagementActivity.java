/*
 * Shows a pull-to-refresh, load-more list of materials whose adapter and paging state belong to
 * the presenter, plus a title-bar selector that filters the list by product. onCreate binds the
 * layout, builds the presenter, wires the list, then shows a loading indicator and asks for the
 * first page. The presenter calls back through the View methods here to toggle refresh and
 * load-more, stop the spinner, switch between content and empty layouts, and hand over the product
 * list. Refresh and load-more are kept apart: each gesture disables the other until
 * enableRefreshAndLoadMore turns both back on.
 */
package com.solvozo.solvozo.mvp.home.home.material;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.PixelUtil;
import com.solvozo.solvozo.common.entity.HomeProductListEntity;
import com.solvozo.solvozo.common.httprsp.HomeProductListRsp;

import unnamed.ActivityMaterialManagementBinding;
import unnamed.BaseActivity;
import unnamed.BottomOffsetDecoration;
import unnamed.MaterialManagementContract;
import unnamed.MaterialManagementPresenter;

public class MaterialManagementActivity extends BaseActivity
        implements MaterialManagementContract.View {
    private ActivityMaterialManagementBinding binding;
    private MaterialManagementContract.Presenter presenter;

    /**
     * Position of the checked entry in the product dialog; 0 is the all-products entry, and the
     * presenter can reset it through setSelectedIndex.
     */
    private int selectedIndex = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, MaterialManagementActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_material_management);
        presenter = new MaterialManagementPresenter(this);

        initTitle();
        setupList();

        showLoading();
        presenter.loadFirstPage();
    }

    private void initTitle() {
        setTopTitle("素材管理");
        // The right title text acts as the product filter button, with a down arrow drawn after it
        // and its width capped so a long product name stays within bounds.
        binding.topTitleBar.rightText.setText(getString(R.string.item_material_manage_text4));
        binding.topTitleBar.rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.mipmap.icon_material_down, 0);
        binding.topTitleBar.rightText.setCompoundDrawablePadding(PixelUtil.dp2px(6));
        binding.topTitleBar.rightText.setMaxWidth(PixelUtil.dp2px(130));
        binding.topTitleBar.rightText.setPadding(0, 0, PixelUtil.dp2px(12), 0);
    }

    private void setupList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        presenter.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh stays off while a page is being appended so both requests cannot
                // run at once; it comes back on here when there is nothing more, or through
                // enableRefreshAndLoadMore after the presenter finishes a page.
                binding.swipeRefreshLayout.setEnabled(false);
                if (presenter.isHasMoreData()) {
                    presenter.setPage(presenter.getPage());
                } else {
                    presenter.getAdapter().loadMoreEnd(true);
                    binding.swipeRefreshLayout.setEnabled(true);
                }
            }
        }, binding.recyclerView);
        binding.recyclerView.addItemDecoration(new BottomOffsetDecoration());
        binding.recyclerView.setAdapter(presenter.getAdapter());

        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is disabled during the reload so a scroll to the bottom cannot request
                // another page of the list being replaced.
                presenter.getAdapter().setEnableLoadMore(false);
                presenter.loadFirstPage();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Downloads the adapter started are cancelled before the activity is torn down.
        presenter.getAdapter().cancelDownloads();
        super.onDestroy();
    }

    @Override
    public void showLoadingDialog() {
        showLoading(true);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void enableRefreshAndLoadMore() {
        presenter.getAdapter().setEnableLoadMore(true);
        binding.swipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void stopRefreshing() {
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading2() {
        binding.swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onMaterialsLoaded(HomeProductListRsp rsp) {
        // The selector appears only once products are known; the click listener is replaced on
        // each call so it always uses the latest names.
        binding.topTitleBar.rightText.setVisibility(View.VISIBLE);
        // First entry selects all products, the rest map to product index + 1
        String[] items = new String[rsp.getContent().size() + 1];
        items[0] = getString(R.string.item_material_manage_text5);
        for (int i = 0; i < rsp.getContent().size(); i++) {
            items[i + 1] = ((HomeProductListEntity) rsp.getContent().get(i)).getName();
        }
        binding.topTitleBar.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getContext())
                        .setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Choosing the entry that is already checked only closes the
                                // dialog, so no reload is triggered.
                                if (which == selectedIndex) {
                                    dialog.dismiss();
                                    return;
                                }
                                selectedIndex = which;
                                // Dialog positions shift down by one to product indexes: which = 2
                                // selects product 1 and shows items[2] as the label, while which =
                                // 0 passes -1 for all products and restores the default label.
                                presenter.selectProduct(which - 1);
                                binding.topTitleBar.rightText.setText(which == 0 ? getString(R.string.item_material_manage_text4) : items[which]);
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });
    }

    @Override
    public void setLoadingLayoutVisible(boolean visible) {
        // true shows the list content, false shows the empty-state view.
        if (visible) {
            binding.loadingLayout.showContent();
        } else {
            binding.loadingLayout.showEmpty();
        }
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
