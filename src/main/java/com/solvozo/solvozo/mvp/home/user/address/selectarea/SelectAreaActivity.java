/*
 * Lets the user pick a province, city and area from a list whose adapter and data come from the
 * presenter, starting with provinces. Both the title's back view and the system back key call
 * presenter.back, so closing the screen is left to the presenter. The presenter calls updateTitle
 * to show or hide the header and scroll the list to the top.
 */
package com.solvozo.solvozo.mvp.home.user.address.selectarea;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.solvozo.solvozo.R;

import unnamed.BaseActivity;
import unnamed.RegionPickerContract;
import unnamed.RegionPickerPresenterImpl;
import unnamed.SelectAreaBinding;

public class SelectAreaActivity extends BaseActivity implements RegionPickerContract.RegionPickerView {

    private RegionPickerContract.RegionPickerPresenter presenter;
    private SelectAreaBinding binding;

    /**
     * The context must be an Activity, because it is cast in order to start for a result.
     */
    public static void startForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, SelectAreaActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RegionPickerPresenterImpl(this);
        // The layout and adapter are in place before loadProvinces runs, so the first data has a
        // list to fill.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_area);
        initTitle();
        initList();
        presenter.loadProvinces();
    }

    private void initTitle() {
        setTopTitle("选择地址");
        findViewById(R.id.top_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.back();
            }
        });
    }

    private void initList() {
        binding.listView.setAdapter(presenter.getAdapter());
    }

    @Override
    public void onBackPressed() {
        presenter.back();
    }

    @Override
    public void showLoading2() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void updateTitle(boolean shouldUpdate, String title) {
        // Header and divider are hidden when shouldUpdate is false, but the title text is set
        // either way.
        binding.header.setVisibility(shouldUpdate ? View.VISIBLE : View.GONE);
        binding.divider.setVisibility(shouldUpdate ? View.VISIBLE : View.GONE);
        binding.header.setText(title);
        // post delays the scroll until queued list updates have run; an empty list is not
        // scrolled.
        if (binding.listView.getCount() != 0) {
            //滚动到列表最上面
            binding.listView.post(new Runnable() {
                @Override
                public void run() {
                    binding.listView.setSelection(0);
                }
            });
        }
    }
}
