/*
 * Hosts three course-list pages, types 1 to 3, in a ViewPager tied to a fixed TabLayout whose tabs
 * each carry a red dot. Each dot's state is kept in shared preferences under PREF_SHOW_RED_PREFIX
 * plus the type. It is read when the tabs are built, cleared and saved as false when its tab is
 * selected, and set by ACTION_TAB_REFRESH broadcasts that the pages send after loading. Tab
 * position p always maps to type p + 1. The receiver is registered in onCreate and removed in
 * onDestroy.
 */
package com.solvozo.solvozo.mvp.home.home.businesscollege;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesInfoUtil;
import com.solvozo.solvozo.common.entity.CourseTabEntity;
import com.solvozo.solvozo.common.httprsp.CourseTabRsp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServerApi;
import unnamed.BaseActivity;
import unnamed.BaseApiPresenter;
import unnamed.ErrorConsumers;
import unnamed.RxTransformers;
import unnamed.ToastManager;

public class BusinessCollegeActivity extends BaseActivity {
    private ViewPager mViewPager;
    /**
     * Indexed by tab position, which is type minus 1.
     */
    private List<View> tabRedDots;

    /**
     * The receiver reads this key while BusinessCollegeFragment writes its own constant, so the
     * two strings must stay equal.
     */
    public static final String EXTRA_BUSINESS_COLLEGE_TYPE = "business_college_type";
    public static final String ACTION_TAB_REFRESH = "business_college_tab_refresh";

    public static void start(Context context) {
        Intent intent = new Intent(context, BusinessCollegeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_college);
        setTopTitle("商学院");
        // initViewPager runs before initBroadcast, so tabRedDots exists before any broadcast can
        // call updateTabRed.
        initViewPager();
        initBroadcast();
    }

    @Override
    protected void onDestroy() {
        if (mManager != null) {
            mManager.unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    private void initViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // A limit of 3 is at least the two neighbours of any page, so all three fragments are
        // created and kept. Each one then loads and reports its dot state even while it is not
        // shown.
        mViewPager.setOffscreenPageLimit(3);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab for each adapter page, so getTabAt(0) to getTabAt(2)
        // exist only while the adapter has three pages.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        tabRedDots = new ArrayList<>();
        String[] tabTexts = {getString(R.string.business_college_tab_1),
                getString(R.string.business_college_tab_2),
                getString(R.string.business_college_tab_3)};
        // The bound of 3 must match both tabTexts and the adapter's page count.
        for (int i = 0; i < 3; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_tab_text, null);
            TextView tabTv = (TextView) view.findViewById(R.id.layout_tab_tv);
            tabTv.setText(tabTexts[i]);
            View tabRedDot = view.findViewById(R.id.layout_tab_red);
            // Restores a dot that was saved as shown under key suffix 1, 2 or 3, the type for
            // position i.
            if (SharedPreferencesInfoUtil.getInstance().loadBooleanSharedPreference(BusinessCollegeFragment.PREF_SHOW_RED_PREFIX + (i + 1))) {
                tabRedDot.setVisibility(View.VISIBLE);
            }
            tabRedDots.add(tabRedDot);
            tabLayout.getTabAt(i).setCustomView(view);
        }
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // false switches pages without the smooth-scroll animation.
                mViewPager.setCurrentItem(tab.getPosition(), false);
                // Viewing a tab clears its dot and saves the change, so it stays cleared after
                // restart.
                if (tabRedDots.get(tab.getPosition()).getVisibility() == View.VISIBLE) {
                    tabRedDots.get(tab.getPosition()).setVisibility(View.GONE);
                    SharedPreferencesInfoUtil.getInstance().saveSharedPreferences(BusinessCollegeFragment.PREF_SHOW_RED_PREFIX + (tab.getPosition() + 1), false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // The tab already selected when the listener is added is being viewed, so clear its dot too.
        tabSelectedListener.onTabSelected(tabLayout.getTabAt(mViewPager.getCurrentItem()));
    }

    private BroadcastReceiver mReceiver;
    private LocalBroadcastManager mManager;

    private void initBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_TAB_REFRESH);
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Only this action is in the filter; extras carry the type and whether its dot
                // should be shown.
                if (intent.getAction().equals(ACTION_TAB_REFRESH)) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        updateTabRed(bundle.getInt(EXTRA_BUSINESS_COLLEGE_TYPE), bundle.getBoolean(BusinessCollegeFragment.EXTRA_UPDATE_TAB_RED));
                    }
                }
            }
        };
        mManager = LocalBroadcastManager.getInstance(this);
        mManager.registerReceiver(mReceiver, filter);
    }

    private void updateTabRed(int type, boolean show) {
        // Maps type 1, 2 or 3 to list index 0, 1 or 2.
        tabRedDots.get(type - 1).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Fetches the tab list from the server and shows the loading view between subscribe and
     * termination. Null or empty content shows a toast and finishes the activity, and errors go to
     * ErrorConsumers' finishErrorHandler.
     */
    private void loadTabs() {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<CourseTabRsp>() {
            @Override
            public void subscribe(ObservableEmitter<CourseTabRsp> e) throws Exception {
                BaseApiPresenter.emitResponse(e, ServerApi.getCourseTabs(), CourseTabRsp.class, true, false);
            }
        }).compose(RxTransformers.<CourseTabRsp>withLoading(new RxTransformers.LoadingCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                showLoading();
            }

            @Override
            public void onTerminate() {
                dismissLoading();
            }
        })).subscribe(new Consumer<CourseTabRsp>() {
            @Override
            public void accept(@NonNull CourseTabRsp listRsp) throws Exception {
                if (listRsp.getContent() == null || listRsp.getContent().size() <= 0) {
                    ToastManager.INSTANCE.showTextToast(getString(R.string.get_extra_fail));
                    finish();
                } else {
                    onTabsLoaded(listRsp.getContent());
                }
            }
        }, new ErrorConsumers(this).finishErrorHandler);
        // The subscription is handed to the activity through addDisposable.
        addDisposable(disposable);
    }

    private void onTabsLoaded(List<CourseTabEntity> tabList) {

    }

    /**
     * Builds its three fragments eagerly in the constructor, one for each type, and returns them
     * by position. FragmentPagerAdapter calls getItem only when no fragment for that position is
     * already attached in the manager.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {
        private List<BusinessCollegeFragment> fragments = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            int[] types = {1, 2, 3};
            for (int type : types) {
                fragments.add(BusinessCollegeFragment.newInstance(type));
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
