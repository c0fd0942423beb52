/*
 * Shows the customer-management screen as two fixed tabs over a ViewPager whose pages and tab
 * views come from CustomerTabPagerAdapter. initViews connects the pager and tabs and installs each
 * tab's custom view. It then registers a page listener that restyles both tab labels whenever the
 * selection changes. The listener finds each label through the layout_tab_tv id inside the custom
 * views, so those views must be set before any page change happens.
 */
package com.solvozo.solvozo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.solvozo.solvozo.R;

import unnamed.BaseActivity;
import unnamed.CustomerTabPagerAdapter;
import unnamed.PaymentPopupWindow;

/**
 * 客户管理
 */

public class CustomersManagerActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager mViewPager;
    private CustomerTabPagerAdapter pagerAdapter;
    private PaymentPopupWindow customerFragment;

    /**
     * Starts the screen with a plain intent and no extras; any Context will work.
     */
    public static void startCustomers(Context context) {
        Intent intent = new Intent(context, CustomersManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customers_manager);
        initTitle();
        initViews();
    }

    private void initTitle() {
        initTopBarForLeft(R.id.common_actionbar, "客户管理");
    }

    /**
     * The adapter must be set before setupWithViewPager, which builds the tabs from it. Custom
     * views can only be installed after that, once the tabs exist.
     */
    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new CustomerTabPagerAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        // MODE_FIXED gives both tabs equal width instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The count of 2 is fixed here, so the adapter must supply at least two pages, or getTabAt
        // returns null and setCustomView throws.
        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.createTabView(i));
        }

        // Only onPageSelected does any work. It runs on later selection changes, so the first
        // tab's initial look comes from whatever createTabView returned.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    // Selecting page 0 makes tab 0 white and fake-bold and tab 1 light and
                    // regular.
                    case 0:
                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.white));
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));
                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(true);
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        break;
                    // Mirrors case 0 for page 1. Any other position leaves both labels unchanged.
                    case 1:
                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.white));
                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
