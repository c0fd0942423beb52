/*
 * Lists clients for a chosen product in a pull-to-refresh list with load-more paging, sortable by
 * a time or a count header. The presenter owns the list adapter and the query state (type, order
 * type, cursor) and calls back into this page through the contract's loading and product methods.
 * Each header click or product change updates the type and order type, resets the cursor and loads
 * the first page again. Pull-to-refresh and load-more switch each other off while running, and
 * hideLoading2 switches both back on.
 */
package com.solvozo.solvozo.mvp.home.home.clientmanage;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.entity.HomeProductListEntity;
import com.solvozo.solvozo.common.httprsp.HomeProductListRsp;
import com.solvozo.solvozo.common.view.LoadingProgressLayout;
import com.solvozo.solvozo.common.view.ProductSelectView;

import unnamed.BaseActivity;
import unnamed.ClientManageBinding;
import unnamed.ClientManageContract;
import unnamed.ClientManagePresenter;

public class ClientManageActivity extends BaseActivity implements ClientManageContract.View {

    private ClientManageContract.Presenter presenter;

    private ClientManageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before setupViews, which takes the adapter from it.
        presenter = new ClientManagePresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_client_manage);
        setTopTitle("客户管理");
        setupViews();
        presenter.loadProducts();
    }

    private void setupViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        presenter.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is off while a page loads so both cannot run at once;
                // hideLoading2 turns it back on.
                binding.swipeRefreshLayout.setEnabled(false);
                // With more data, the next page is fetched through loadFirstPage.
                if (presenter.isHasMoreData()) {
                    presenter.loadFirstPage();
                } else {
                    // With no more data the footer ends and refresh is enabled again at once,
                    // since no load will call hideLoading2.
                    presenter.getAdapter().loadMoreEnd(true);
                    binding.swipeRefreshLayout.setEnabled(true);
                }
            }
        }, binding.recyclerView);
        binding.recyclerView.setAdapter(presenter.getAdapter());

        binding.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is off during a refresh for the same reason; hideLoading2
                // re-enables it.
                presenter.getAdapter().setEnableLoadMore(false);
                // The cursor is reset before loading so the refresh starts from the first page.
                presenter.resetCursor();
                presenter.loadData(false);
            }
        });

        binding.productSelectView.setSelectListener(new ProductSelectView.OnProductSelectedListener() {
            @Override
            public void onSelect(int index) {
                // A new product always returns to the time header, checked, with type 1 and order
                // type 1.
                binding.timeText.setSelected(true);
                binding.timeText.setChecked(true);
                binding.countText.setSelected(false);
                presenter.setType(1);
                presenter.setOrderType(1);
                presenter.selectProduct(index);
            }
        });

        // Starts in the same header state that selecting a product sets.
        binding.timeText.setSelected(true);
        binding.timeText.setChecked(true);
        binding.timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the active header flips between order type 1 and 0; clicking the
                // inactive one makes it active with type 1 and order type 1.
                if (binding.timeText.isSelected()) {
                    if (binding.timeText.isChecked()) {
                        binding.timeText.setChecked(false);
                        presenter.setOrderType(0);
                    } else {
                        binding.timeText.setChecked(true);
                        presenter.setOrderType(1);
                    }
                } else {
                    binding.timeText.setSelected(true);
                    binding.timeText.setChecked(true);
                    binding.countText.setSelected(false);
                    presenter.setType(1);
                    presenter.setOrderType(1);
                }
                presenter.resetCursor();
                presenter.loadFirstPage();
            }
        });

        binding.countLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the time header, but it sets type 0 when it becomes active.
                if (binding.countText.isSelected()) {
                    if (binding.countText.isChecked()) {
                        binding.countText.setChecked(false);
                        presenter.setOrderType(0);
                    } else {
                        binding.countText.setChecked(true);
                        presenter.setOrderType(1);
                    }
                } else {
                    binding.countText.setSelected(true);
                    binding.countText.setChecked(true);
                    binding.timeText.setSelected(false);
                    presenter.setType(0);
                    presenter.setOrderType(1);
                }
                presenter.resetCursor();
                presenter.loadFirstPage();
            }
        });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ClientManageActivity.class));
    }

    @Override
    public void showLoading2() {
        // Shows the in-page loading layout, the same one getLoadingLayout returns.
        binding.loadingLayout.showLoading();
    }

    @Override
    public void hideLoading() {
        // Only stops the pull-to-refresh spinner; refresh and load-more are re-enabled by
        // hideLoading2.
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading3() {
        // Delegates to the base activity's loading display, unlike showLoading2.
        showLoading();
    }

    @Override
    public void dismissLoading2() {
        dismissLoading();
    }

    @Override
    public void onProductListLoaded(HomeProductListRsp rsp, int selectIndex) {
        // The selected index is passed through so the view can mark the chosen product.
        binding.productSelectView.bindProducts(rsp, selectIndex);
    }

    @Override
    public void onProductSelected(int index, HomeProductListEntity productGroup) {
        binding.productSelectView.bindProduct(index, productGroup);
    }

    @Override
    public void hideLoading2() {
        // Re-enables the refresh gesture and paging that onRefresh and onLoadMoreRequested turned
        // off.
        binding.swipeRefreshLayout.setEnabled(true);
        presenter.getAdapter().setEnableLoadMore(true);
    }

    @Override
    public LoadingProgressLayout getLoadingLayout() {
        return binding.loadingLayout;
    }
}
