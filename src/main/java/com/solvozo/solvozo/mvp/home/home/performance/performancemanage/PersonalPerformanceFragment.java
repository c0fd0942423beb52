/*
 * Shows a product's personal performance data and ranking ring, which a presenter loads once the
 * host activity exists and delivers through showPersonalData. Loading, error and content states go
 * through progressLayout, and retry runs the same load again.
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
import com.solvozo.solvozo.common.entity.PerformanceDataEntity;

import unnamed.FragmentPersonalPerformanceBinding;
import unnamed.PerformanceContract;
import unnamed.PerformancePresenter;

public class PersonalPerformanceFragment extends BaseFragment implements PerformanceContract.View {

    private FragmentPersonalPerformanceBinding binding;
    private PerformanceContract.Presenter presenter;

    /**
     * Only the pid is passed, stored under a literal string key.
     */
    public static PersonalPerformanceFragment newInstance(long pid) {
        Bundle bundle = new Bundle();
        bundle.putLong("performance_select_pid", pid);
        PersonalPerformanceFragment fragment = new PersonalPerformanceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_personal_performance, container, false);
        presenter = new PerformancePresenter(this);
        // restoreState receives savedInstanceState, which is null on a first creation.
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
        // Personal data is loaded only once the host activity exists.
        presenter.loadPersonal();
    }

    @Override
    public void showLoading2() {
        binding.progressLayout.showLoading();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showContent() {
        binding.progressLayout.showContent();
    }

    @Override
    public void showError() {
        binding.progressLayout.showError(retryListener);
    }

    public void showPersonalData(PerformanceDataEntity data) {
        binding.setPerformanceData(data);
        // The ranking percent arrives as a string and must parse as a float; otherwise
        // Float.parseFloat throws NumberFormatException.
        binding.circleBar.setProgress(Float.parseFloat(data.getSelfRankingPercent()));
    }

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry repeats the same personal load that onActivityCreated started.
            presenter.loadPersonal();
        }
    };

}
