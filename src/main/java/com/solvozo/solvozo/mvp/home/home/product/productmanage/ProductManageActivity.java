/*
 * Hosts a two-tab product management screen: a ViewPager holds one ProductManageFragment for agent
 * products and one for non-agent products, and a TabLayout linked to it shows a custom text view
 * per tab. The nested adapter builds both fragments up front and keeps their tab titles in a
 * parallel array, so position 0 is the agent list and position 1 the non-agent list. initViews
 * must attach the adapter to the pager before linking the tabs, since setupWithViewPager creates
 * the tabs from that adapter.
 */
package com.solvozo.solvozo.mvp.home.home.product.productmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solvozo.solvozo.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;

public class ProductManageActivity extends BaseActivity {

    private ViewPager mViewPager;

    /**
     * 产品管理界面
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ProductManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_manage);
        setTopTitle("产品管理");
        initViews();
    }

    private void initViews() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either list.
        mViewPager.setOffscreenPageLimit(2);
        ProductManagePagerAdapter pagerAdapter = new ProductManagePagerAdapter(getSupportFragmentManager(), ProductManageActivity.this);
        mViewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The bound 2 matches the two fragments the adapter creates, and getTabAt only returns a
        // tab for positions the adapter supplied.
        for (int i = 0; i < 2; i++) {
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.createTabView(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false switches pages without the smooth-scroll animation when a tab is
                // tapped.
                mViewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    static class ProductManagePagerAdapter extends FragmentPagerAdapter {
        private Context mContext;
        private List<ProductManageFragment> fragments = new ArrayList<>();
        private String[] tabTitles;

        public ProductManagePagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            mContext = context;
            this.fragments.add(ProductManageFragment.newInstance(ProductManageFragment.TYPE_AGENT));
            this.fragments.add(ProductManageFragment.newInstance(ProductManageFragment.TYPE_NO_AGENT));
            // Titles use the same positions as the fragments list, so index 0 holds the agent
            // title and index 1 the non-agent title.
            tabTitles = new String[]{mContext.getString(R.string.product_manage_item_agent), mContext.getString(R.string.product_manage_item_no_agent)};
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public View createTabView(int position) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_text, null);
            TextView tabTv = (TextView) view.findViewById(R.id.layout_tab_tv);
            tabTv.setText(tabTitles[position]);
            return view;
        }
    }
}
