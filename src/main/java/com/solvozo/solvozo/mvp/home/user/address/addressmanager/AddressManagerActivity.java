/*
 * Shows the user's addresses in pages, using an adapter and loading logic supplied by the
 * presenter. refresh resets to the first page and loads with the swipe spinner showing. Load-more
 * moves to the next page and loads again. The presenter then calls back hideLoading, showEmpty or
 * showContent, and setPullLoadEnable to say whether more pages may be requested. Adding an address
 * opens AddressEditActivity with request code 1, and a successful return reloads the list.
 */
package com.solvozo.solvozo.mvp.home.user.address.addressmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.mvp.home.user.address.addressedit.AddressEditActivity;

import unnamed.ActivityAddressManagerBinding;
import unnamed.AddressListContract;
import unnamed.AddressListPresenterImpl;
import unnamed.BaseActivity;

import view.XListView;

public class AddressManagerActivity extends BaseActivity implements AddressListContract.AddressListView {

    /**
     * Extra key for one of the modes below: start passes TYPE_MANAGE and startForResult passes
     * TYPE_SELECT.
     */
    public static final String EXTRA_ADDRESS_TYPE = "address_type";
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SELECT = 10;
    public static final int TYPE_MANAGE = 11;

    private ActivityAddressManagerBinding binding;
    private AddressListContract.AddressListPresenter presenter;
    private final int REQUEST_CODE_ADD_ADDRESS = 1;


    public static void start(Context context) {
        Intent intent = new Intent(context, AddressManagerActivity.class);
        intent.putExtra(EXTRA_ADDRESS_TYPE, TYPE_MANAGE);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity, because it is cast in order to receive the result.
     */
    public static void startForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, AddressManagerActivity.class);
        intent.putExtra(EXTRA_ADDRESS_TYPE, TYPE_SELECT);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                case 1:
                    refresh();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AddressListPresenterImpl(this);
        presenter.restoreState(savedInstanceState);
        // If the activity is already finishing after state restore, layout and loading are
        // skipped.
        if (isFinishing()) {
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_address_manager);

        initTitle();
        initList();

        // The first load runs only after initList has attached the presenter's adapter.
        refresh();
    }


    private void initTitle() {
        setTopTitle("地址管理");
    }

    private void initList() {
        // Pull-to-refresh is off on XListView because SwipeRefreshLayout handles refreshing;
        // XListView only provides the load-more footer.
        binding.listView.setPullRefreshEnable(false);
        binding.listView.setAdapter(presenter.getAdapter());
        binding.listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {

                // nextPage must come before loadAddresses so the load fetches the following page.
                AddressManagerActivity.this.presenter.nextPage();
                AddressManagerActivity.this.presenter.loadAddresses();
            }
        });

        binding.addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressEditActivity.startAdd(AddressManagerActivity.this, 1);
            }
        });


        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * The spinner is shown first, and resetPage runs before loading so the list restarts at page
     * one.
     */
    public void refresh() {
        showLoading2();
        presenter.resetPage();
        presenter.loadAddresses();
    }

    @Override
    public void showLoading2() {
        binding.swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // Either refresh or load-more may have started, so every indicator is stopped, along with
        // the BaseActivity dialog.
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.listView.stopLoadMore();
        dismissLoading();
    }

    @Override
    public void showEmpty() {
        binding.emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        binding.emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void setPullLoadEnable(boolean canLoad) {
        binding.listView.setPullLoadEnable(canLoad);
    }

}
