/*
 * Hosts the order list as four tabs, each page supplied by MyOrdersPagerAdapter and paired with a
 * custom tab view built by that adapter. Tab taps switch pages directly, and CANCEL_ACTION is the
 * broadcast action other screens use to make the order lists reload.
 */
package com.solvozo.solvozo.mvp.home.home.order.myorders;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.solvozo.solvozo.R;

import unnamed.ActivityMyOrdersBinding;
import unnamed.BaseActivity;
import unnamed.MyOrdersPagerAdapter;

public class MyOrdersActivity extends BaseActivity {

    /**
     * Action name that MyOrdersFragment registers for; a local broadcast with it makes every live
     * list refresh.
     */
    public static final String CANCEL_ACTION = "cancel_action";

    private ActivityMyOrdersBinding binding;
    private MyOrdersPagerAdapter adapter;

    public static void start(Context context){
        context.startActivity(new Intent(context,MyOrdersActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_orders);
        setTopTitle("我的订单");
        setupViewPager();
    }

    private void setupViewPager() {
        // A limit of 4 keeps the neighbouring pages' fragments alive, so switching tabs does not
        // rebuild their lists.
        binding.viewPager.setOffscreenPageLimit(4);
        adapter = new MyOrdersPagerAdapter(getSupportFragmentManager(),this);
        binding.viewPager.setAdapter(adapter);
        binding.tabs.setupWithViewPager(binding.viewPager);
        binding.tabs.setTabMode(TabLayout.MODE_FIXED);
        // Assumes the adapter has at least four pages; otherwise getTabAt returns null for the
        // missing tabs.
        for (int i = 0;i<4;i++){
            binding.tabs.getTabAt(i).setCustomView(adapter.createTabView(i));
        }
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false jumps straight to the page, with no scrolling through the pages in
                // between.
                binding.viewPager.setCurrentItem(tab.getPosition(),false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }
}
