/*
 * Shows the stock screen: a header with a product picker and a foldable block of current stock
 * rows sits above an XListView whose adapter comes from the presenter. The activity is the view of
 * a StockDetailPresenter. User actions (fold toggle, tab pick, load more, swipe, bottom buttons)
 * go to the presenter or open the order screen. The presenter calls back showCurrentDetails,
 * showProductList, updateItem and the loading methods. A refresh runs showEmpty then loadData, and
 * it fires on create, on a swipe, or on a local broadcast of REFRESH_ACTION; the receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.solvozo.solvozo.mvp.home.home.product.stockdetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.PixelUtil;
import com.solvozo.solvozo.common.entity.HomeProductListEntity;
import com.solvozo.solvozo.common.entity.StockCurrentDetail;
import com.solvozo.solvozo.common.httprsp.HomeProductListRsp;
import com.solvozo.solvozo.common.view.ProductSelectView;
import com.solvozo.solvozo.mvp.home.home.product.submitorder.SubmitOrderActivity;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.HomeProductListContract;
import unnamed.StockDetailHeaderBinding;
import unnamed.StockDetailPresenter;

import view.XListView;

public class StockDetailActivity extends BaseActivity implements HomeProductListContract.HomeProductListView {
    /**
     * Action that other components can send through LocalBroadcastManager to make an open stock
     * screen reload its data.
     */
    public static final String REFRESH_ACTION = "stock_detail_refresh";

    private HomeProductListContract.HomeProductListPresenter presenter;

    private StockDetailHeaderBinding headerBinding;
    private SwipeRefreshLayout swipeRefreshLayout;
    private XListView xListView;

    private BroadcastReceiver mReceiver;
    private LocalBroadcastManager mManager;


    public static void start(Context context) {
        Intent intent = new Intent(context, StockDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initHeader runs, because initHeader takes the list
        // adapter from presenter.getFilter() and wires listeners that call it.
        presenter = new StockDetailPresenter(this);
        setContentView(R.layout.activity_stock_detail);
        initTitle();
        initHeader();
        initBroadcast();
        // First load; later loads come from a swipe or the broadcast.
        refresh();
    }

    private void initTitle() {
        setTopTitle("库存");
    }

    private void initHeader() {
        // Inflated with no parent because the root is added below as a list header view rather
        // than into the layout.
        headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_stock_detail_header, null, false);
        // The tag false means folded; showCurrentDetails resets it to false with the fold icon
        // after each bind.
        headerBinding.showHideText.setTag(false);
        headerBinding.showHideText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the current fold state; the previous state is passed on to the presenter
                boolean tag = (boolean) headerBinding.showHideText.getTag();
                // Example: on the first tap the tag is false, so the unfold icon is set, the tag
                // becomes true, and the presenter receives false.
                if (tag) {
                    headerBinding.showHideText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_fold, 0);
                    headerBinding.showHideText.setTag(false);
                } else {
                    headerBinding.showHideText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_unfold, 0);
                    headerBinding.showHideText.setTag(true);
                }
                presenter.setRefreshing(tag);
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        xListView = (XListView) findViewById(R.id.xlistview);
        xListView.addHeaderView(headerBinding.getRoot());
        // The list's own pull refresh is off because SwipeRefreshLayout handles refresh; load more
        // also starts off until the presenter calls setPullLoadEnable(true).
        xListView.setPullRefreshEnable(false);
        setPullLoadEnable(false);
        xListView.setAdapter(presenter.getFilter());
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Load more is served through presenter.onFilterChanged; onRefresh above stays
                // empty because list pull refresh is disabled.
                presenter.hideLoading();
                presenter.onFilterChanged();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The two bottom buttons open the order screen, one as TYPE_NORMAL and one as TYPE_THIRD.
        findViewById(R.id.product_manage_bottom_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubmitOrderActivity.start(getContext(), SubmitOrderActivity.TYPE_NORMAL);
            }
        });
        findViewById(R.id.product_manage_bottom_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubmitOrderActivity.start(getContext(), SubmitOrderActivity.TYPE_THIRD);
            }
        });

        headerBinding.productSelectView.setSelectListener(new ProductSelectView.OnProductSelectedListener() {
            @Override
            public void onSelect(int position) {
                // The picked tab position goes straight to the presenter, which decides what to
                // reload.
                presenter.selectTab(position);
            }
        });
    }

    public void initBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(REFRESH_ACTION);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The filter admits only REFRESH_ACTION, so this check always matches for
                // delivered intents.
                if (action.equals(REFRESH_ACTION)) {
                    StockDetailActivity.this.refresh();
                }
            }
        };
        mManager = LocalBroadcastManager.getInstance(getContext());
        mManager.registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // mManager is null only if initBroadcast never ran, so no receiver would be registered.
        if (null != mManager)
            mManager.unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private void refresh() {
        // The screen is cleared before loadData, so stale rows don't show while the new data
        // loads.
        presenter.showEmpty();
        presenter.loadData();
    }

    @Override
    public void showLoading2() {
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Stops the swipe spinner and also calls stopLoadMore on the list.
     */
    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
        xListView.stopLoadMore();
    }

    @Override
    public void setPullLoadEnable(boolean b) {
        xListView.setPullLoadEnable(b);
    }

    @Override
    public void showCurrentDetails(List<StockCurrentDetail> details) {
        // Clearing first makes each call replace the rows instead of appending to them.
        headerBinding.detailLayout.removeAllViews();
        // With null or empty details the separator line is hidden and the detail area stays empty.
        if (details == null || details.size() == 0) {
            headerBinding.selectLine.setVisibility(View.GONE);
        } else {
            headerBinding.selectLine.setVisibility(View.VISIBLE);
            for (int i = 0; i < details.size(); i++) {
                StockCurrentDetail detail = details.get(i);
                View inflate = LayoutInflater.from(this).inflate(R.layout.layout_stock_detail, null);
                ((TextView) inflate.findViewById(R.id.layout_stock_detail_name)).setText(detail.getStandardName());
                ((TextView) inflate.findViewById(R.id.layout_stock_detail_num)).setText(String.valueOf(detail.getNum()));
                // Rows after the first get a 17dp top margin; the first row keeps the default
                // params of the container. Example: three details give rows two and three a 17dp
                // gap above them.
                if (i != 0) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, PixelUtil.dp2px(17), 0, 0);
                    inflate.setLayoutParams(layoutParams);
                }
                headerBinding.detailLayout.addView(inflate);
            }
        }
        // The fold toggle is reset to its folded state after every bind, matching its initial
        // state.
        headerBinding.showHideText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_fold, 0);
        headerBinding.showHideText.setTag(false);
    }

    @Override
    public void showProductList(HomeProductListRsp rsp, int position) {
        headerBinding.productSelectView.bindProducts(rsp, position);
    }

    @Override
    public void updateItem(int position, HomeProductListEntity entity) {
        headerBinding.productSelectView.bindProduct(position, entity);
    }
}
