/*
 * Shows a paged ranking of PaymentList rows under a ranking header. The first page is requested as
 * soon as the view is set up, later pages load on reaching the list's end, and swipe-to-refresh
 * reloads from the first page. Each request runs on ThreadPoolUtil as a PaymentListLoader holding
 * the PaymentListHandler, and results arrive in onDataLoaded, where isCleared decides between
 * replacing and appending. paymentLists is the adapter's backing list, so it is edited in place
 * before notifyDataSetChanged.
 */
package com.solvozo.solvozo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.base.BaseFragment;
import com.solvozo.solvozo.common.Util.ThreadPoolUtil;
import com.solvozo.solvozo.common.entity.PaymentList;

import java.util.ArrayList;
import java.util.List;

import unnamed.PaymentListHandler;
import unnamed.PaymentListLoader;
import unnamed.PaymentListAdapter;

import view.XListView;

public class PaymentListFragment extends BaseFragment {
    private PaymentListHandler loader;

    private SwipeRefreshLayout refreshLayout;
    private PaymentListAdapter adapter;
    private XListView listView;

    private final int pageSize = 20;
    private int paymentType = 0;
    private int productType = 0;

    private List<PaymentList> paymentLists = new ArrayList<>();
    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment; the type
     * values come through the newInstance arguments instead.
     */
    public PaymentListFragment(){
    }

    public static PaymentListFragment newInstance(int type, int productType){
        PaymentListFragment fragment = new PaymentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putInt("productType", productType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before anything else in onCreate and passed to every PaymentListLoader, so that
        // loaded pages return to onDataLoaded.
        loader = new PaymentListHandler(this);
        Bundle args = getArguments();
        // getArguments() is not null-checked, so the fragment must be built with newInstance.
        paymentType = args.getInt("type");
        productType = args.getInt("productType");
        adapter = new PaymentListAdapter(getActivity(), paymentLists);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the payment detail layout, which supplies the swipeRefreshLayout and xlistview
        // ids looked up in setupViews.
        return inflater.inflate(R.layout.fragment_payment_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews(){
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // Replaces the adapter made in onCreate with a new one over the same paymentLists, and the
        // list view and notifyDataSetChanged use this one.
        adapter = new PaymentListAdapter(getActivity(), paymentLists);
        listView = (XListView) findViewById(R.id.xlistview);
        listView.setmEnableAutoLoad(true);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setAdapter(adapter);
        // The ranking header is added as a list header, so it scrolls with the rows.
        listView.addHeaderView(getActivity().getLayoutInflater().inflate(R.layout.layout_payment_ranking_header, null));
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Load-more is ignored until a first page has arrived, so it cannot start
                // alongside the initial load.
                if(paymentLists.size()>0) {
                    ThreadPoolUtil.execute(new PaymentListLoader(loader, false));
                }
            }
        });

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Distance in pixels the user must drag to trigger a refresh.
        refreshLayout.setDistanceToTriggerSync(400);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turns paging back on, since an earlier short or empty page may have switched it
                // off.
                listView.setPullLoadEnable(true);
                ThreadPoolUtil.execute(new PaymentListLoader(loader,true));
            }
        });

        // Shows the spinner and starts the first-page load straight away.
        refreshLayout.setRefreshing(true);
        ThreadPoolUtil.execute(new PaymentListLoader(loader,true));
    }

    /**
     * Touches views, so it must run on the UI thread. A refresh result of 15 rows replaces the
     * list and stops paging because 15 < 20, while 20 rows keep it on. An empty appended page
     * stops paging. A null list changes nothing, but the spinner and the load-more footer are
     * stopped in every case.
     */
    public void onDataLoaded(boolean isCleared, List<PaymentList> payments){
        if(isCleared){
            if(payments!=null){
                this.paymentLists.clear();
                this.paymentLists.addAll(payments);
                if(payments.size()<pageSize){
                    listView.setPullLoadEnable(false);
                }
            }
        }else{
            if(payments!=null) {
                if (payments.size() > 0) {
                    this.paymentLists.addAll(payments);
                } else {
                    listView.setPullLoadEnable(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
        listView.stopLoadMore();
    }
}
