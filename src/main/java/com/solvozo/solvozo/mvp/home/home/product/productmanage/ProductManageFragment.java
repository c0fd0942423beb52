/*
 * Shows one product list, either agent or non-agent, as chosen by the type that newInstance stores
 * in the arguments. onCreateView creates a ProductManagePresenterImpl and restores its state.
 * onViewCreated configures the RecyclerView with the presenter's adapter and sets up the UI for
 * that type, and onActivityCreated triggers the first loadProducts. Reloads also come from a
 * swipe-to-refresh gesture and, for agent lists, from a local REFRESH_ACTION broadcast. The
 * presenter reports progress through showLoading2 and hideLoading, which drive the refresh
 * spinner.
 */
package com.solvozo.solvozo.mvp.home.home.product.productmanage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.base.BaseFragment;
import com.solvozo.solvozo.mvp.home.home.product.stockdetail.StockDetailActivity;
import com.solvozo.solvozo.mvp.home.home.product.submitorder.SubmitOrderActivity;

import unnamed.BottomOffsetDecoration;
import unnamed.ProductManageBinding;
import unnamed.ProductManageContract;
import unnamed.ProductManagePresenterImpl;

public class ProductManageFragment extends BaseFragment implements ProductManageContract.ProductManageView {

    public static final String TYPE_EXTRA = "product_manage_type";
    public static final String REFRESH_ACTION = "product_manage_refresh";

    public static final int TYPE_AGENT = 1;
    public static final int TYPE_NO_AGENT = 2;

    private ProductManageContract.Presenter presenter;
    private ProductManageBinding binding;

    private LocalBroadcastManager mManager;
    private BroadcastReceiver mReceiver;

    public static ProductManageFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE_EXTRA, type);
        ProductManageFragment fragment = new ProductManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is created here, so every later callback, including onDestroy, depends on
        // onCreateView having run first.
        presenter = new ProductManagePresenterImpl(this);
        presenter.restoreState(savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_manage, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setHasFixedSize(true);
        if (presenter.getType() == TYPE_NO_AGENT) {
            // For the non-agent list only, the footer is added before the adapter is attached to
            // the RecyclerView.
            presenter.getAdapter().addFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_product_manage_no_agent_bottom, null, false));
        }
        binding.recyclerView.setAdapter(presenter.getAdapter());
        // The decoration receives true only for the non-agent type, matching the footer added
        // above.
        binding.recyclerView.addItemDecoration(new BottomOffsetDecoration(presenter.getType() == TYPE_NO_AGENT));
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadProducts();
            }
        });
        // Only agent lists show the bottom bar. Its three buttons open the stock detail screen and
        // the order submission screen, the latter with argument 0 or 2.
        if (presenter.getType() == TYPE_AGENT) {
            binding.productManageBottom.setVisibility(View.VISIBLE);
            binding.productManageBottom1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StockDetailActivity.start(getContext());
                }
            });
            binding.productManageBottom2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SubmitOrderActivity.start(getContext(), 0);
                }
            });
            binding.productManageBottom3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SubmitOrderActivity.start(getContext(), 2);
                }
            });
        } else {
            binding.productManageBottom.setVisibility(View.GONE);
        }
        // The receiver is registered here, replacing any earlier one, and unregistered in onDestroy.
        initBroadcast();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.loadProducts();
    }

    public void initBroadcast() {
        if (mManager != null) {
            mManager.unregisterReceiver(mReceiver);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(REFRESH_ACTION);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the agent list reloads on this broadcast; a non-agent fragment receives it
                // and does nothing.
                if (intent.getAction().equals(REFRESH_ACTION)) {
                    if (presenter.getType() == TYPE_AGENT) {
                        presenter.loadProducts();
                    }
                }
            }
        };
        // The receiver is registered with LocalBroadcastManager, so only broadcasts sent through
        // that manager inside this app reach it.
        mManager = LocalBroadcastManager.getInstance(getContext());
        mManager.registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // mManager is set only by initBroadcast, and unregistering the current receiver stops
        // broadcasts from reloading a destroyed fragment.
        if (mManager != null) {
            mManager.unregisterReceiver(mReceiver);
        }
        // Only the agent-type adapter has its animations cleared before destruction.
        if (presenter.getType() == TYPE_AGENT) {
            presenter.getAdapter().clearAnimations();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading2() {
        // The swipe layout's spinner is the loading indicator for pull-to-refresh and also for the
        // initial and broadcast-triggered loads.
        binding.swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        binding.swipeRefreshLayout.setRefreshing(false);
    }
}
