/*
 * Lists the agent's income detail entries through IncomeDetailPresenter, which owns the adapter,
 * the has-more flag and the paging cursor. This activity wires up the views and implements the
 * loading callbacks of IncomeDetailContract.View. The first load and every pull-to-refresh request
 * cursor 0, while load-more requests presenter.getCursorId(). A header row shows the total amount
 * string handed over by IncomeManageActivity.
 */
package com.solvozo.solvozo.mvp.home.home.income.incomedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvozo.solvozo.R;

import unnamed.BaseActivity;
import unnamed.IncomeDetailContract;
import unnamed.IncomeDetailPresenter;

/**
 * 收入明细
 */

public class IncomeDetailActivity extends BaseActivity implements IncomeDetailContract.View {

    /**
     * Key for the formatted total amount string. In this code, launch is the only place that
     * writes it.
     */
    public static final String EXTRA_AMOUNT = "IncomeDetailActivity.1000";

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout refreshLayout;
    private IncomeDetailContract.Presenter presenter;
    private String amount;

    public static void launch(Context context, String amount) {
        Intent intent = new Intent(context, IncomeDetailActivity.class);
        intent.putExtra(EXTRA_AMOUNT, amount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created first because initViews attaches listeners and a header to
        // presenter.getAdapter().
        presenter = new IncomeDetailPresenter(this);
        readExtras(savedInstanceState);
        setContentView(R.layout.activity_income_detail);
        setTopTitle("收入明细");
        initViews();
        // The refresh spinner is started by hand here, since no pull gesture starts it for the
        // first load.
        showLoading2();
        presenter.loadDetails(0);
    }

    private void readExtras(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // amount is used only for the header text, so it has to be read before initViews builds
        // the header.
        amount = bundle.getString(EXTRA_AMOUNT);
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        presenter.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is disabled while paging so a refresh and a page load never
                // overlap. It is re-enabled here when nothing is left, otherwise through
                // hideLoading2.
                refreshLayout.setEnabled(false);
                if (presenter.isHasMoreData()) {
                    presenter.loadDetails(presenter.getCursorId());
                } else {
                    presenter.getAdapter().loadMoreEnd(true);
                    refreshLayout.setEnabled(true);
                }

            }
        }, mRecyclerView);

        // The header is added to the adapter, so it scrolls as the first row above the detail
        // entries. Its text fills the income_detail_total_monty format string with amount.
        View header = LayoutInflater.from(this).inflate(R.layout.item_income_detail_title, null);
        ((TextView) header.findViewById(R.id.item_income_detail_title_tv)).setText(getString(R.string.income_detail_total_monty, amount));
        presenter.getAdapter().addHeaderView(header);
        mRecyclerView.setAdapter(presenter.getAdapter());

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off while a refresh reloads from cursor 0, so a page load
                // cannot append to a list that is being replaced. It is switched back on in
                // hideLoading2.
                presenter.getAdapter().setEnableLoadMore(false);
                presenter.loadDetails(0);
            }
        });
    }

    @Override
    public void showLoading2() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void hideLoading2() {
        // Re-enabling both here undoes whichever of the two was switched off by the refresh
        // listener or by the load-more listener.
        presenter.getAdapter().setEnableLoadMore(true);
        refreshLayout.setEnabled(true);
    }
}
