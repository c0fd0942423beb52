/*
 * Shows the current and last rebate figures and a ranking circle for one performance selection.
 * The fragment inflates its data-bound layout, creates a PerformancePresenter bound to itself and
 * asks it to load rebate data once the activity exists. The presenter moves the loading layout
 * between loading, content and error through the view callbacks, and the loaded entity is drawn by
 * showRebate. newInstance stores the pid in the arguments under "performance_select_pid".
 */
package com.solvozo.solvozo.mvp.home.home.performance.performancemanage;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.base.BaseFragment;
import com.solvozo.solvozo.common.entity.AchievementBonusAndRebateEntity;

import unnamed.PerformanceContract;
import unnamed.PerformancePresenter;
import unnamed.RebateBinding;

/**
 * Renders the cur and last rebate data plus the ranking circle. The presenter drives the loading,
 * content and error states through PerformanceContract.View.
 */
public class RebateFragment extends BaseFragment implements PerformanceContract.View {

    /**
     * Set in onCreateView; every view callback below dereferences it, so none may run before the
     * view is inflated.
     */
    private RebateBinding binding;

    private PerformanceContract.Presenter presenter;

    /**
     * The retry button on the error view reloads through the same presenter, so it relies on
     * onCreateView having created it.
     */
    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.loadRebate();
        }
    };

    public static RebateFragment newInstance(long pid) {
        Bundle args = new Bundle();
        args.putLong("performance_select_pid", pid);
        RebateFragment fragment = new RebateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rebate, container, false);
        // A new presenter is made for each view; restoreState receives null on a first creation
        // and the saved bundle after recreation.
        presenter = new PerformancePresenter(this);
        presenter.restoreState(savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here rather than in onCreateView, after both binding and presenter are
        // assigned.
        presenter.loadRebate();
    }

    @Override
    public void showLoading2() {
        binding.loadingLayout.showLoading();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showContent() {
        binding.loadingLayout.showContent();
    }

    @Override
    public void showError() {
        binding.loadingLayout.showError(refreshClickListener);
    }

    public void showRebate(AchievementBonusAndRebateEntity rebate) {
        binding.setPerformanceData(rebate.getCur());
        binding.setLowerPerformanceData(rebate.getLast());
        // The ranking percent arrives as a string and is parsed, so "35.5" gives a progress of
        // 35.5f; a non-numeric value throws NumberFormatException and a null one throws
        // NullPointerException.
        binding.circleBar.setProgress(Float.parseFloat(rebate.getCur().getRebateRankingPercent()));
    }



}
