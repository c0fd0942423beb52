/*
 * Shows a paged customer list that loads its first page when the view is created. Pulling the
 * SwipeRefreshLayout reloads from the first page, and the XListView loads more pages automatically
 * at its end. Each load is a CustomersLoader task run through ThreadPoolUtil with the
 * CustomersHandler, flagged as either a refresh or a load-more. updateCustomers takes a returned
 * page and merges it into the one customers list the adapter displays. The header opens a
 * single-choice dialog of filterItems that only toasts the chosen label.
 */
package com.solvozo.solvozo.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.base.BaseFragment;
import com.solvozo.solvozo.common.Util.ThreadPoolUtil;
import com.solvozo.solvozo.common.entity.Customer;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomersHandler;
import unnamed.CustomersLoader;
import unnamed.CustomerListAdapter;

import view.XListView;

public class CustomersManagerFragment extends BaseFragment {
    private CustomersHandler customerPresenter;
    private CustomerListAdapter customerAdapter;
    private SwipeRefreshLayout refreshLayout;
    private RelativeLayout headerLayout;
    private XListView listView;

    /**
     * A refresh that returns fewer than 20 items turns load-more off.
     */
    private final int PAGE_SIZE = 20;
    /**
     * The adapter holds this same list instance, so it must be changed in place with clear and
     * addAll, never reassigned.
     */
    private List<Customer> customers = new ArrayList<>();

    private String[] filterItems = {"云南白药蒸汽眼罩", "馨安适", "百雀羚面膜"};

    public CustomersManagerFragment() {
    }

    public static CustomersManagerFragment newInstance() {
        CustomersManagerFragment fragment = new CustomersManagerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onViewCreated, because initViews immediately hands it to the first
        // loader.
        customerPresenter = new CustomersHandler(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customers_manager, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews(){
        headerLayout= (RelativeLayout) findViewById(R.id.header_layout);
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder=new AlertDialog.Builder(getActivity())
                        .setSingleChoiceItems(filterItems, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Toast.makeText(getActivity(),filterItems[i],Toast.LENGTH_SHORT).show();
                                dialogInterface.dismiss();
                            }
                        });
                builder.create().show();
            }
        });
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        customerAdapter = new CustomerListAdapter(getActivity(), customers);
        listView = (XListView)findViewById(R.id.xlistview);
        // Pull-to-refresh on the XListView is off because the SwipeRefreshLayout handles
        // refreshing.
        listView.setmEnableAutoLoad(true);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setAdapter(customerAdapter);
        listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void loadMore() {
                // Only asks for the next page when something is already listed. The false flag
                // marks the request as a load-more, not a refresh.
                if (customers.size() > 0) {
                    ThreadPoolUtil.execute(new CustomersLoader(customerPresenter, false));
                }
            }
        });

        //SwipeRefreshLayout设置
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setDistanceToTriggerSync(400);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turns load-more back on, since an earlier short or empty page may have switched
                // it off.
                listView.setPullLoadEnable(true);
                ThreadPoolUtil.execute(new CustomersLoader(customerPresenter, true));
            }
        });
        // Shows the spinner and starts the first page load; updateCustomers hides the spinner
        // again.
        refreshLayout.setRefreshing(true);
        ThreadPoolUtil.execute(new CustomersLoader(customerPresenter, true));

    }
    /**
     * Touches views, so it must run on the main thread. On a refresh, a page of 12 replaces the
     * list and disables load-more, while a page of 20 keeps it on. On a load-more, a non-empty
     * page is appended and an empty page disables further loads. Null data leaves the list
     * unchanged.
     */
    public void updateCustomers(boolean isRefresh, List<Customer> data) {
        if (isRefresh) {
            if (data != null) {
                customers.clear();
                customers.addAll(data);
                if (data.size() < PAGE_SIZE) {
                    listView.setPullLoadEnable(false);
                }
            }
        } else {
            if (data != null) {
                if (data.size() > 0) {
                    customers.addAll(data);
                } else {
                    listView.setPullLoadEnable(false);
                }
            }
        }
        // Runs on every branch, including null data, so neither the refresh spinner nor the
        // load-more footer stays active.
        customerAdapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
        listView.stopLoadMore();
    }

}
