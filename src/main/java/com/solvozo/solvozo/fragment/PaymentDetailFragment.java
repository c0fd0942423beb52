/*
 * Shows a paged list of Payment records under a fixed header. The first page loads when the view
 * is created, more pages load on reaching the end of the list, and a swipe reloads from the first
 * page. Each load runs on ThreadPoolUtil as a PaymentDetailLoader given the PaymentDetailHandler,
 * and results come back through onDataLoaded, whose isCleared flag chooses between replacing and
 * appending. The payments list is shared with the adapter, so it is changed in place and then
 * announced with notifyDataSetChanged.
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
import com.solvozo.solvozo.common.entity.Payment;

import java.util.ArrayList;
import java.util.List;

import unnamed.PaymentDetailHandler;
import unnamed.PaymentDetailLoader;
import unnamed.StockDetailAdapter;

import view.XListView;

public class PaymentDetailFragment extends BaseFragment{
    /**
     * Created with this fragment in onCreate and handed to every loader task, so that loaded pages
     * reach onDataLoaded.
     */
    private PaymentDetailHandler loader;

    private SwipeRefreshLayout refreshLayout;
    private StockDetailAdapter adapter;
    private XListView listView;

    /**
     * A first page shorter than this ends paging.
     */
    private final int pageSize = 20;
    private int paymentType = 0;
    private int productType = 0;
    /**
     * The same list instance the adapter wraps. It is never reassigned, only cleared and refilled.
     */
    private List<Payment> payments = new ArrayList<>();

    public static PaymentDetailFragment newInstance(int type, int productType) {
        PaymentDetailFragment fragment = new PaymentDetailFragment();

        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("productType", productType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // getArguments() is not null-checked here, so the fragment must be created through
        // newInstance.
        paymentType = args.getInt("type");
        productType = args.getInt("productType");

        loader = new PaymentDetailHandler(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews(){
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        adapter = new StockDetailAdapter(getActivity(), payments);
        listView = (XListView) findViewById(R.id.xlistview);
        listView.setmEnableAutoLoad(true);
        // Pull-down refresh is left to the SwipeRefreshLayout; the list itself only loads more at
        // the bottom.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setAdapter(adapter);
        listView.addHeaderView(getActivity().getLayoutInflater().inflate(R.layout.layout_payment_detail_header, null));
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Load-more is ignored until a first page has arrived, so it cannot start
                // alongside the initial load.
                if(payments.size()>0) {
                    ThreadPoolUtil.execute(new PaymentDetailLoader(loader, false));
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
                ThreadPoolUtil.execute(new PaymentDetailLoader(loader,true));
            }
        });

        // Shows the spinner and starts the first-page load at once, without waiting for a swipe.
        refreshLayout.setRefreshing(true);
        ThreadPoolUtil.execute(new PaymentDetailLoader(loader,true));
    }

    /**
     * Touches views, so it must run on the UI thread. With isCleared true and 12 items, the list
     * is replaced and paging stops because 12 < 20, while exactly 20 keeps paging on. When
     * appending, an empty page stops paging. A null list leaves the data unchanged, but the
     * spinner and the load-more footer are stopped in every case.
     */
    public void onDataLoaded(boolean isCleared, List<Payment> payments){
        if(isCleared){
            if(payments!=null){
                this.payments.clear();
                this.payments.addAll(payments);
                if(payments.size()<pageSize){
                    listView.setPullLoadEnable(false);
                }
            }
        }else{
            if(payments!=null) {
                if (payments.size() > 0) {
                    this.payments.addAll(payments);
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
