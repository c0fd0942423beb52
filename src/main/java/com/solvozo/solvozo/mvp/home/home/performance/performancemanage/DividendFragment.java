/*
 * Shows a product's bonus and rebate figures for the current and the previous period, together
 * with a ranking ring. A presenter loads the data once the host activity exists and calls back
 * showBonusAndRebate. Loading, error and content states go through loadingLayout, and retry loads
 * again. When a next level exists, tapping the level text opens LevelPerformanceActivity with the
 * presenter's product name, level name and pid.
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
import com.solvozo.solvozo.mvp.home.home.performance.levelperformance.LevelPerformanceActivity;

import unnamed.DividendFragmentBinding;
import unnamed.PerformanceContract;
import unnamed.PerformancePresenter;

public class DividendFragment extends BaseFragment implements PerformanceContract.View {

    private DividendFragmentBinding binding;
    private PerformanceContract.Presenter presenter;

    /**
     * Values are stored under literal string keys, so any code that reads these arguments must use
     * the same strings.
     */
    public static DividendFragment newInstance(long pid, String name, String levelName) {
        Bundle bundle = new Bundle();
        bundle.putLong("performance_select_pid", pid);
        bundle.putString("performance_select_product_name", name);
        bundle.putString("performance_select_level_name", levelName);
        DividendFragment fragment = new DividendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dividend, container, false);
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
        // Bonus data is loaded only once the host activity exists.
        presenter.loadBonus();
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
        binding.loadingLayout.showError(retryListener);
    }

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.loadBonus();
        }
    };

    public void showBonusAndRebate(AchievementBonusAndRebateEntity entity) {
        // cur feeds the monthly binding and last feeds the yearly binding.
        binding.setMonthlyPerformance(entity.getCur());
        binding.setYearlyPerformance(entity.getLast());
        // The ranking percent arrives as a string and must parse as a float; otherwise
        // Float.parseFloat throws NumberFormatException.
        binding.circleBar.setProgress(Float.parseFloat(entity.getCur().getDividendRankingPercent()));
        binding.levelPerformanceText.setText(getString(R.string.dividend_level_performance,entity.getNextLevelName()));
        // "- -" stands for no next level, so there is nothing to open
        if (!entity.getNextLevelName().equals("- -")) {
            binding.levelPerformanceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title passed on is the level text as it is displayed, meaning the
                    // formatted resource string with the next level name in it.
                    LevelPerformanceActivity.start(getContext(), binding.levelPerformanceText.getText().toString(),
                            presenter.getProductName(), presenter.getLevelName(), presenter.getPid());
                }
            });
        }

    }
}
