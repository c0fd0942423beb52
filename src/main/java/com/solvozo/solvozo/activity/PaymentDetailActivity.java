/*
 * Shows a screen of five tabbed pages backed by PaymentDetailPagerAdapter, with a back button on
 * the left and a pop-up menu button on the right. onCreate inflates the layout and hands off to
 * initViews. initViews wires the two click handlers, binds the ViewPager to the adapter and the
 * TabLayout, replaces each tab's view with one the adapter builds, and listens for page changes.
 * When a page is selected, its tab label is drawn white with fake bold, and every other label is
 * drawn in the light text color without bold. The popup is created on the first tap and kept in a
 * field for later toggles.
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
import unnamed.PaymentDetailPagerAdapter;
import unnamed.PaymentPopupWindow;

/*
打款详情
 */
public class PaymentDetailActivity extends BaseActivity {

    /**
     * Page indices matched by the switch in onPageSelected. TAB_0 through TAB_4 cover the five
     * tabs set up in initViews, so a position above 4 falls to the default branch and changes no
     * tab styling.
     */
    public static final int TAB_0 = 0;
    public static final int TAB_1 = 1;
    public static final int TAB_2 = 2;
    public static final int TAB_3 = 3;
    public static final int TAB_4 = 4;
    private LinearLayout leftLayout;
    private RelativeLayout rightLayout;
    /**
     * Null until the right-hand button is first tapped. The same instance is then reused, so
     * repeated taps toggle one popup instead of creating new ones.
     */
    private PaymentPopupWindow morePopup;
    private TabLayout tabLayout;
    private PaymentDetailPagerAdapter pagerAdapter;
    private ViewPager mViewPager;

    /**
     * Launches the screen with a plain Intent that carries no extras, so everything shown comes
     * from the adapter.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PaymentDetailActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there looks up views
        // in this layout and would return null otherwise.
        setContentView(R.layout.activity_payment_detail);
        initViews();
    }


    private void initViews() {

        // Both views are fetched first because the adapter binding and the tab setup later in this
        // method depend on them.
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (morePopup == null) {
                    morePopup = new PaymentPopupWindow(PaymentDetailActivity.this);
                }
                // The window's content view is passed as the anchor for the popup, and togglePopup
                // decides whether to show or hide it.
                morePopup.togglePopup(getWindow().getDecorView().findViewById(android.R.id.content));
            }
        });
        leftLayout = (LinearLayout) findViewById(R.id.left_layout);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this activity, which brings back the screen that launched it.
                finish();
            }
        });


        // The adapter receives this activity as well as the fragment manager, and it is also asked
        // below to build each tab's custom view.
        pagerAdapter = new PaymentDetailPagerAdapter(getSupportFragmentManager(),this);
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager removes the existing tabs and recreates them from the adapter's
        // pages. Custom views therefore have to be applied after this call, as the loop below
        // does, or they would be lost.
        tabLayout.setupWithViewPager(mViewPager);
        // Fixed mode spreads the tabs evenly across the width instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // The loop expects the adapter to supply at least five pages, one for each tab index from
        // 0 to 4. With fewer pages, getTabAt returns null for the missing index.
        for (int i = 0; i < 5; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Each tab's custom view must contain a TextView with id layout_tab_tv, because
            // onPageSelected looks that view up and casts it to TextView for all five tabs.
            tab.setCustomView(pagerAdapter.getTabView(i));
        }
        // Only onPageSelected does any work; the two scroll callbacks are required by the
        // interface and are left empty.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                // Each case restyles all five labels so that exactly one is highlighted. For
                // example, swiping from page 0 to page 2 runs case TAB_2: tab 2 turns white and
                // bold, while tabs 0, 1, 3 and 4, including the previously white tab 0, return to
                // the light color without bold.
                switch (position) {
                    case TAB_0:
                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.white));
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));
                        ((TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));
                        ((TextView) tabLayout.getTabAt(3).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));
                        ((TextView) tabLayout.getTabAt(4).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));

                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(true);
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        ((TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        ((TextView) tabLayout.getTabAt(3).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        ((TextView) tabLayout.getTabAt(4).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        break;
                    case TAB_1:
                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.white));
                        ((TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));
                        ((TextView) tabLayout.getTabAt(3).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));
                        ((TextView) tabLayout.getTabAt(4).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));

                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(true);
                        ((TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        ((TextView) tabLayout.getTabAt(3).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        ((TextView) tabLayout.getTabAt(4).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        break;
                    case TAB_2:
                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));
                        ((TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.white));
                        ((TextView) tabLayout.getTabAt(3).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));
                        ((TextView) tabLayout.getTabAt(4).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));

                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        ((TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(true);
                        ((TextView) tabLayout.getTabAt(3).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        ((TextView) tabLayout.getTabAt(4).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        break;
                    case TAB_3:
                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));
                        ((TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));
                        ((TextView) tabLayout.getTabAt(3).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.white));
                        ((TextView) tabLayout.getTabAt(4).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));

                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        ((TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        ((TextView) tabLayout.getTabAt(3).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(true);
                        ((TextView) tabLayout.getTabAt(4).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        break;
                    case TAB_4:
                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));
                        ((TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));
                        ((TextView) tabLayout.getTabAt(3).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.text_color_light));
                        ((TextView) tabLayout.getTabAt(4).getCustomView().findViewById(R.id.layout_tab_tv)).setTextColor(getResources().getColor(R.color.white));

                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        ((TextView) tabLayout.getTabAt(2).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        ((TextView) tabLayout.getTabAt(3).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(false);
                        ((TextView) tabLayout.getTabAt(4).getCustomView().findViewById(R.id.layout_tab_tv)).getPaint().setFakeBoldText(true);
                        break;
                    // Positions outside 0 to 4 leave every label as it was.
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
