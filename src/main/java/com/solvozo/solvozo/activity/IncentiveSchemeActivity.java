/*
 * Shows two tab pages supplied by IncentiveTabPagerAdapter, with a TabLayout tied to the ViewPager
 * so swiping and tapping tabs stay in sync. Each tab gets a custom view from the adapter, and on
 * every page change the listener restyles those views: the selected tab's text turns white and
 * fake-bold, the other turns light and plain. start() opens the screen with no extras.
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
import unnamed.IncentiveTabPagerAdapter;
import unnamed.PaymentPopupWindow;

/**
 * 奖励方案
 */
public class IncentiveSchemeActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager mViewPager;
    private IncentiveTabPagerAdapter pagerAdapter;
    private PaymentPopupWindow fragmentAdapter;


    public static void start(Context context) {
        Intent i = new Intent(context, IncentiveSchemeActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incentive_scheme);

        initTitle();
        setupViews();
    }

    private void initTitle() {
        initTopBarForLeft(R.id.common_actionbar, "示例奖励");
    }

    private void setupViews(){

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new IncentiveTabPagerAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter, so custom views can only be
        // attached after this call; before it, getTabAt would find no tabs.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The fixed count of 2 relies on the adapter having exactly two pages; getTabAt returns
        // null past the last tab, and setCustomView would then throw.
        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.createTabView(i));
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // This is not called for the page shown at start, so the first look of both tabs is
            // whatever the adapter's tab views begin with.
            public void onPageSelected(int arg0) {
                // Only positions 0 and 1 are styled; any other position leaves the tabs as they
                // are.
                switch (arg0) {
                    case 0:
                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.white));
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));
                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(true);
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        break;
                    case 1:
                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.white));
                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(true);
                        break;
                }
            }

            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

}
