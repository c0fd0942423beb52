/*
 * Shows the course list for one type, with pull-to-refresh and load-more both driven by the
 * presenter. The two gestures are kept apart: load-more disables refresh, refresh disables
 * load-more, and hideLoading2 turns both back on. After a load, onCoursesLoaded compares the
 * newest time from the server with the time saved for this type. It then decides the tab's red
 * dot, saves the flag and time in shared preferences and broadcasts ACTION_TAB_REFRESH to the host
 * activity.
 */
package com.solvozo.solvozo.mvp.home.home.businesscollege;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.base.BaseFragment;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesInfoUtil;

import unnamed.BusinessCollegePresenter;
import unnamed.FragmentBusinessCollegeBinding;
import unnamed.BusinessCollegeContract;

public class BusinessCollegeFragment extends BaseFragment implements BusinessCollegeContract.View {
    private FragmentBusinessCollegeBinding binding;
    private BusinessCollegeContract.Presenter presenter;
    /**
     * Updated by setUserVisibleHint and false until the pager marks this page visible; it decides
     * whether new content raises a dot.
     */
    private boolean isUserVisible;

    /**
     * The type number is appended to these keys, giving one flag and one saved time for each tab.
     */
    public static final String PREF_SHOW_RED_PREFIX = "business_college_type_show_red_";
    public static final String PREF_NEW_TIME_PREFIX = "business_college_type_new_time_";
    public static final String EXTRA_UPDATE_TAB_RED = "business_college_update_tab_red";
    public static final String EXTRA_BUSINESS_COLLEGE_TYPE = "business_college_type";

    public static BusinessCollegeFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_BUSINESS_COLLEGE_TYPE, type);
        BusinessCollegeFragment fragment = new BusinessCollegeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_business_college, container, false);
        presenter = new BusinessCollegePresenter(this);
        // The presenter restores its state before any view or adapter setup that uses it.
        presenter.restoreState(savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setHasFixedSize(true);
        presenter.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Disables refresh while a page is appended; hideLoading2 re-enables it.
                binding.refreshLayout.setEnabled(false);
                if (presenter.isHasMoreData()) {
                    // Continues from the presenter's current id, whereas refresh and the first
                    // load start from 0.
                    presenter.loadCourses(presenter.getId());
                } else {
                    // loadMoreEnd(true) stops further requests and hides the footer; refresh is
                    // re-enabled at once because no load will follow.
                    presenter.getAdapter().loadMoreEnd(true);
                    binding.refreshLayout.setEnabled(true);
                }
            }
        }, binding.recyclerView);
        binding.recyclerView.setAdapter(presenter.getAdapter());
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Disables load-more during a full reload so that the two requests do not overlap.
                presenter.getAdapter().setEnableLoadMore(false);
                presenter.loadCourses(0);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows the spinner before the first load, which starts from 0.
        showLoading2();
        presenter.loadCourses(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
    }

    @Override
    public void showLoading2() {
        binding.refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onCoursesLoaded(long newTime, int businessType) {
        boolean updateTabRed;
        // A saved time older than newTime means new content. A hidden page then raises the dot. A
        // visible page keeps a dot that is already raised and otherwise sends false.
        if (SharedPreferencesInfoUtil.getInstance().loadLongSharedPreference(PREF_NEW_TIME_PREFIX + businessType) < newTime) {
            if (!isUserVisible) {
                SharedPreferencesInfoUtil.getInstance().saveSharedPreferences(PREF_SHOW_RED_PREFIX + businessType, true);
                updateTabRed = true;
            } else {
                updateTabRed = SharedPreferencesInfoUtil.getInstance().loadBooleanSharedPreference(PREF_SHOW_RED_PREFIX + businessType);
                if (!updateTabRed) {
                    SharedPreferencesInfoUtil.getInstance().saveSharedPreferences(PREF_SHOW_RED_PREFIX + businessType, false);
                } else {
                    // Returning skips both the broadcast and the time save. For example, with a
                    // saved time of 100, newTime 200 and the flag already true, the saved time
                    // stays 100, so the next load still counts as new.
                    return;
                }
            }
        } else {
            // No newer content: an existing dot is left alone, and otherwise false is sent so the
            // tab shows no dot.
            updateTabRed = SharedPreferencesInfoUtil.getInstance().loadBooleanSharedPreference(PREF_SHOW_RED_PREFIX + businessType);
            if (!updateTabRed) {
                SharedPreferencesInfoUtil.getInstance().saveSharedPreferences(PREF_SHOW_RED_PREFIX + businessType, false);
            } else {
                // A dot that is already raised stays until its tab is selected, which clears the
                // flag in BusinessCollegeActivity.
                return;
            }
        }
        // The activity turns this into updateTabRed(type, flag) on the matching tab.
        Intent intent = new Intent(BusinessCollegeActivity.ACTION_TAB_REFRESH);
        intent.putExtra(EXTRA_BUSINESS_COLLEGE_TYPE, businessType);
        intent.putExtra(EXTRA_UPDATE_TAB_RED, updateTabRed);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        // For example, a hidden page with a saved time of 100 and newTime 200 raises the dot and
        // saves 200. The next load with 200 then takes the else branch and returns early.
        SharedPreferencesInfoUtil.getInstance().saveSharedPreferences(PREF_NEW_TIME_PREFIX + businessType, newTime);
    }

    @Override
    public void hideLoading2() {
        // Re-enables both gestures after either kind of load ends.
        presenter.getAdapter().setEnableLoadMore(true);
        binding.refreshLayout.setEnabled(true);
    }
}
