/*
 * Shows one paged list of orders for a single status, with the work split between this view and an
 * OrderQueryPresenter that owns the list adapter and the paging state. The presenter's status
 * comes from the fragment arguments, so instances must be built through newInstance. A pull on the
 * swipe layout, the first attach, and local broadcasts for a cancelled or submitted order all go
 * through refresh, which resets the presenter's page before loading. Scrolling to the bottom
 * advances the page and loads more. The presenter reports back through the View methods, which
 * toggle the spinners, the empty layout and load-more.
 */
package com.solvozo.solvozo.mvp.home.home.order.myorders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.base.BaseFragment;

import unnamed.FragmentPaymentDetailBinding;
import unnamed.OrderQueryContract;
import unnamed.OrderQueryPresenter;

import view.XListView;

public class MyOrdersFragment extends BaseFragment implements OrderQueryContract.View{
    /**
     * Argument key holding the order status this page filters by.
     */
    public static final String EXTRA_ORDER_STATUS = "order_status";

    private FragmentPaymentDetailBinding binding;
    private OrderQueryContract.Presenter presenter;
    private LocalBroadcastManager mManager;
    private BroadcastReceiver mReceiver;

    public static MyOrdersFragment newInstance(int status){
        Bundle args = new Bundle();
        args.putInt(EXTRA_ORDER_STATUS,status);
        MyOrdersFragment fragment = new MyOrdersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new OrderQueryPresenter(this);
        // getArguments is null unless the fragment came from newInstance, so creating it any other
        // way fails here.
        presenter.setStatus(getArguments().getInt(EXTRA_ORDER_STATUS));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_detail,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListView();
        // The receiver is registered only once a view exists, because its refresh touches the
        // binding.
        registerOrderReceiver();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs once the activity exists; later loads come from the swipe, load-more
        // or broadcasts.
        refresh();
    }

    @Override
    public void onDestroy() {
        // The manager is null if no view was ever created, so there is then no receiver to remove.
        if (mManager!=null)
            mManager.unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void setupListView() {
        // XListView's own pull-to-refresh is off because the surrounding SwipeRefreshLayout
        // handles refreshing.
        binding.xlistview.setPullRefreshEnable(false);
        binding.xlistview.setAdapter(presenter.getAdapter());
        binding.xlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page must advance before loadOrders so that the next page is fetched rather
                // than the current one again.
                presenter.nextPage();
                presenter.loadOrders();
            }
        });
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    // Reload the list when an order is cancelled or submitted elsewhere
    private void registerOrderReceiver() {
        // A recreated view registers again, so the receiver from the previous view is dropped first.
        if (mManager != null)
            mManager.unregisterReceiver(mReceiver);
        mManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction(MyOrdersActivity.CANCEL_ACTION);
        filter.addAction("submit_order_success");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both actions match the filter above, so any broadcast that arrives here triggers
                // a full reload from the first page.
                if (intent.getAction().equals(MyOrdersActivity.CANCEL_ACTION) || intent.getAction().equals("submit_order_success")){
                    refresh();
                }
            }
        };
        mManager.registerReceiver(mReceiver, filter);
    }

    /**
     * Shows the swipe spinner, then resets paging so that the load replaces the list from the
     * first page.
     */
    public void refresh(){
        showLoading2();
        presenter.resetPage();
        presenter.loadOrders();
    }
    @Override
    public void showLoading2() {
        binding.swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // Clears both indicators, since a load may have been started by the swipe layout or by
        // load-more.
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.xlistview.stopLoadMore();
    }

    @Override
    public void showEmptyView() {
        binding.emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContentView() {
        binding.emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void setPullLoadEnable(boolean enable) {
        // Lets the presenter turn off load-more once no further pages remain.
        binding.xlistview.setPullLoadEnable(enable);
    }
}
