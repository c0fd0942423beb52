/*
 * Shows a paged order list whose loading, empty and content states are driven by a presenter that
 * calls back through the ProductListContract.View methods here. onCreate binds the layout, creates
 * the presenter with this activity as its view, wires the list and the swipe-refresh, registers a
 * local broadcast receiver, then loads the first page. A swipe and a "submit_order_success" local
 * broadcast both go through refresh, which resets the presenter's page before loading. Load-more
 * advances the page before loading. The receiver registered in onCreate is unregistered in
 * onDestroy.
 */
package com.solvozo.solvozo.mvp.home.home.order.processorders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.solvozo.solvozo.R;

import unnamed.BaseActivity;
import unnamed.OrderListPresenter;
import unnamed.ProcessOrdersBinding;
import unnamed.ProductListContract;

import view.XListView;

public class ProcessOrdersActivity extends BaseActivity implements ProductListContract.View {

    /**
     * Starts this screen with no extras, so everything it shows comes from the presenter.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ProcessOrdersActivity.class);
        context.startActivity(starter);
    }
    private ProcessOrdersBinding binding;
    private ProductListContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_process_orders);
        // The presenter must exist before initViews runs, because initViews hands the presenter's
        // adapter to the list.
        presenter = new OrderListPresenter(this);
        setTopTitle("\u5f85\u53d1\u8d27");
        initViews();
        initReceiver();
        refresh();
    }

    private void initViews() {
        // The list's own pull-to-refresh is off because the surrounding SwipeRefreshLayout handles
        // refresh.
        binding.listView.setPullRefreshEnable(false);
        binding.listView.setAdapter(presenter.getAdapter());
        binding.listView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

                // The page is advanced before loading, so each load-more fetches the page after
                // the last one shown.
                presenter.nextPage();
                presenter.loadList();
            }
        });
        // Configure the refreshing colors
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                ProcessOrdersActivity.this.refresh();
            }
        });
    }

    private LocalBroadcastManager mManager;
    private BroadcastReceiver mReceiver;


    private void initReceiver() {

        // Local broadcasts only reach receivers registered in this app process.
        mManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("submit_order_success");
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent.getAction().equals("submit_order_success")) {
                    refresh();
                }
            }
        };
        mManager.registerReceiver(mReceiver, mFilter);
    }

    @Override
    protected void onDestroy() {

        // Guards the case where initReceiver never ran, so there is no receiver to unregister.
        if (mManager != null) {
            mManager.unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    private void refresh() {

        // Resetting first makes loadList fetch the first page, which replaces the list instead of
        // appending to it. showLoading2 keeps the spinner on until the presenter calls
        // hideLoading.
        presenter.resetPage();
        showLoading2();
        presenter.loadList();
    }

    @Override
    public void showLoading2() {

        binding.swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {

        binding.swipeRefreshLayout.setRefreshing(false);
        // Both indicators are stopped because the load that just ended may have come from either a
        // swipe refresh or a load-more.
        binding.listView.stopLoadMore();
    }

    @Override
    public void setPullLoadEnable(boolean enable) {

        // The presenter decides whether more pages exist and switches load-more on or off through
        // this method.
        binding.listView.setPullLoadEnable(enable);
    }

    @Override
    public void showEmptyView() {

        binding.emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContentView() {

        binding.emptyLayout.setVisibility(View.GONE);
    }
}
