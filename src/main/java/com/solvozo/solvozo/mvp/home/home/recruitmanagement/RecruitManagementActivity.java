/*
 * Hosts the two recruit tabs in a ViewPager and keeps a red dot on the second tab. The dot is
 * turned on by the start extra, by a stored flag kept per user, or by a local RED_DOT_ACTION
 * broadcast that arrives while the screen is open. refresh, reached through the Refreshable
 * interface, hides the dot and clears the stored flag. onCreate must load the dot state before
 * building the tabs, and build the tabs before registering the receiver that uses the dot view.
 */
package com.solvozo.solvozo.mvp.home.home.recruitmanagement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesInfoUtil;

import unnamed.RecruitPagerAdapter;
import unnamed.Refreshable;
import unnamed.WXShareActivity;

public class RecruitManagementActivity extends WXShareActivity implements Refreshable {
    /**
     * Local broadcast action that turns the dot on while this screen is open.
     */
    public static final String RED_DOT_ACTION = "recruit_management_red";
    public static final String EXTRA_SHOW_RED = "recruit_show_red";

    private ViewPager mViewPager;
    private boolean showRedDot;
    private View redDotView;

    private LocalBroadcastManager mManager;
    private BroadcastReceiver mReceiver;

    /**
     * Always sets EXTRA_SHOW_RED, which loadRedDotState reads back.
     */
    public static void start(Context context, boolean showRedDot) {
        Intent starter = new Intent(context, RecruitManagementActivity.class);

        starter.putExtra(EXTRA_SHOW_RED, showRedDot);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit_management);

        loadRedDotState();

        initTitle();
        initTabs();
        initBroadcast();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent switches straight to the second tab, without animation.
        mViewPager.setCurrentItem(1, false);
    }

    @Override
    protected void onDestroy() {
        if (mManager != null) {
            mManager.unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    private void loadRedDotState() {
        // The extra takes priority. Only when it is false is the stored flag read, keyed by user
        // id plus a fixed suffix; for example, user id 42 gives "42_notification_recruit".
        showRedDot = getIntent().getExtras().getBoolean(EXTRA_SHOW_RED,
                false);

        if (!showRedDot) {
            showRedDot = SharedPreferencesInfoUtil.getInstance().loadBooleanSharedPreference(HKApplication.getInstance().getUser_2().getId() + "_notification_recruit");
        }
    }

    private void initTitle() {
        setTopTitle("招新管理");
    }

    private void initTabs() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // A limit of 2 keeps both pages alive while the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        RecruitPagerAdapter adapter = new RecruitPagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        final String[] titles = new String[]{"招新代理", "招收记录"};
        TabLayout.Tab tab;
        View contentView;
        TextView titleView;
        View redDotView;
        for (int index = 0; index < titles.length; index++) {
            tab = tabLayout.getTabAt(index);
            contentView = LayoutInflater.from(this)
                    .inflate(R.layout.item_recruit_tab, null);
            titleView = (TextView) contentView.findViewById(R.id.item_recruit_tv);
            titleView.setText(titles[index]);
            // Only the second tab's dot is kept. The field is set even when the dot is hidden, so
            // refresh and the receiver can toggle it, and a visible dot also opens the pager on
            // that tab.
            if (index == 1) {
                redDotView = contentView.findViewById(R.id.item_recruit_red);
                this.redDotView = redDotView;
                if (showRedDot) {
                    redDotView.setVisibility(View.VISIBLE);
                    mViewPager.setCurrentItem(1, false);
                }
            }

            if (tab != null) {
                tab.setCustomView(contentView);
            }
        }
        // Tab taps move the pager directly, without smooth scrolling.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

    private void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(RED_DOT_ACTION);

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The dot is shown, but the stored flag is not written here.
                if (action.equals(RED_DOT_ACTION)) {
                    redDotView.setVisibility(View.VISIBLE);
                }
            }
        };

        // LocalBroadcastManager delivers only broadcasts sent within this process, and onDestroy
        // unregisters the receiver.
        mManager = LocalBroadcastManager.getInstance(this);
        mManager.registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void refresh() {
        // Only a visible dot is cleared, so repeated calls do not rewrite the stored flag.
        if (redDotView.getVisibility() == View.VISIBLE) {
            redDotView.setVisibility(View.GONE);

            SharedPreferencesInfoUtil.getInstance().saveSharedPreferences(HKApplication.getInstance().getUser_2().getId() + "_notification_recruit", false);
        }
    }
}
