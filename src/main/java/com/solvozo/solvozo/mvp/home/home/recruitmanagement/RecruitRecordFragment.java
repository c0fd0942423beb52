/*
 * Shows the recruit record list with pull-to-refresh and paged loading, both fed by the
 * presenter's record adapter. Refresh and load-more are kept apart: each one disables the other
 * while it runs, and enableRefreshAndLoadMore turns both back on. An OK result for request code
 * 100 passes feedback text to presenter.rejectRecord. clearRedDot forwards to the host activity
 * through Refreshable.
 */
package com.solvozo.solvozo.mvp.home.home.recruitmanagement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.base.BaseFragment;
import com.solvozo.solvozo.common.view.LoadingProgressLayout;

import unnamed.RecruitContract;
import unnamed.RecruitPresenter;
import unnamed.Refreshable;

public class RecruitRecordFragment extends BaseFragment implements RecruitContract.View {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadingProgressLayout loadingLayout;

    private RecruitContract.Presenter presenter;
    private Refreshable callback;

    public static RecruitRecordFragment newInstance() {

        Bundle args = new Bundle();

        RecruitRecordFragment fragment = new RecruitRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request 100 is handled, and its feed_back_content extra becomes
        // the rejection text.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            String content = data.getStringExtra("feed_back_content");

            presenter.rejectRecord(content);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement Refreshable, because clearRedDot calls through this reference.
        callback = (Refreshable) context;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is rebuilt with each view and restores its saved state before anything
        // reads getLastKey.
        presenter = new RecruitPresenter(this);
        presenter.restoreState(savedInstanceState);
        return inflater.inflate(R.layout.fragment_recruit_record, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        loadingLayout = (LoadingProgressLayout) view.findViewById(R.id.loadingLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);

        presenter.getRecordAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is disabled while a page loads. It comes back here when there is
                // no more data, and otherwise through enableRefreshAndLoadMore.
                swipeRefreshLayout.setEnabled(false);

                if (presenter.hasMoreData()) {
                    presenter.loadRecords(presenter.getLastKey());
                } else {
                    presenter.getRecordAdapter().loadMoreEnd(true);
                    swipeRefreshLayout.setEnabled(true);
                }
            }
        }, mRecyclerView);

        mRecyclerView.setAdapter(presenter.getRecordAdapter());

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off during a refresh, and the reload passes an empty key
                // instead of the last key.
                presenter.getRecordAdapter().setEnableLoadMore(false);
                presenter.loadRecords("");
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        showLoading2();
        // The first load passes getLastKey, so it uses whatever key restoreState left.
        presenter.loadRecords(presenter.getLastKey());
    }

    @Override
    public void showLoading2() {
        // The loading state here is only the swipe spinner; loadingLayout handles the content,
        // error and empty states.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public void clearRedDot() {
        callback.refresh();
    }

    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry shows the spinner, puts the list back in view and repeats the request from the
            // last key.
            showLoading2();
            showContent();
            presenter.loadRecords(presenter.getLastKey());
        }
    };

    public void showErrorWithRetry() {
        loadingLayout.showError(retryClickListener);

    }

    public void showContent() {
        loadingLayout.showContent();
    }

    public void showError() {
        // This error shows the empty state, with no retry action.
        loadingLayout.showEmpty();
    }

    public void enableRefreshAndLoadMore() {
        swipeRefreshLayout.setEnabled(true);
        presenter.getRecordAdapter().setEnableLoadMore(true);
    }
}
