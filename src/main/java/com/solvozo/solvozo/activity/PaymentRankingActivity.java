/*
 * Shows a three-page tabbed screen backed by PaymentRankPagerAdapter, with a back button that
 * closes the activity and a right-hand button that toggles a PaymentPopupWindow created on first
 * use. onCreate sets the layout and calls initViews. initViews binds the ViewPager to the adapter
 * and the TabLayout, swaps in tab views built by the adapter, and registers a page listener. On
 * each page selection the selected tab label turns white and bold, while the other two return to
 * the light color without bold.
 */
package com.solvozo.solvozo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvozo.solvozo.R;

import unnamed.BaseActivity;
import unnamed.PaymentPopupWindow;
import unnamed.PaymentRankPagerAdapter;

/*
打款排行榜
 */
public class PaymentRankingActivity extends BaseActivity {

    private LinearLayout leftLayout;
    private RelativeLayout rightLayout;
    /**
     * Created on the first tap of the right-hand button and reused afterwards, so later taps
     * toggle the same popup.
     */
    private PaymentPopupWindow morePopup;
    private TabLayout tabLayout;
    private PaymentRankPagerAdapter pagerAdapter;
    private ViewPager mViewPager;

    /**
     * Starts the screen with no extras, so everything it shows comes from the adapter.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PaymentRankingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, because all of that method's view lookups are resolved
        // against this layout.
        setContentView(R.layout.activity_payment_list);
        initViews();
    }

    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (morePopup == null) {
                    morePopup = new PaymentPopupWindow(PaymentRankingActivity.this);
                }
                // The activity's content view is the anchor passed to the popup.
                morePopup.togglePopup(getWindow().getDecorView().findViewById(android.R.id.content));
            }
        });
        leftLayout = (LinearLayout) findViewById(R.id.left_layout);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes only this activity.
                finish();
            }
        });

        pagerAdapter = new PaymentRankPagerAdapter(getSupportFragmentManager(),this);
        mViewPager.setAdapter(pagerAdapter);
        // This call rebuilds the tabs from the adapter, which is why the custom views are applied
        // only afterwards.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Expects the adapter to provide at least three pages. Each tab's custom view needs a
        // TextView with id layout_tab_tv for the styling done in onPageSelected.
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.getTabView(i));
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                // Positions are matched as the plain numbers 0 to 2. Selecting page 1, for
                // example, makes tab 1 white and bold and resets tabs 0 and 2 to the light color
                // and normal weight. Any other position hits the default branch and changes
                // nothing.
                switch (position) {
                    case 0:
                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.white));
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));
                        ((TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));

                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(true);
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        ((TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        break;
                    case 1:
                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.white));
                        ((TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));

                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(true);
                        ((TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        break;
                    case 2:
                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));
                        ((TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.white));

                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        ((TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

}
