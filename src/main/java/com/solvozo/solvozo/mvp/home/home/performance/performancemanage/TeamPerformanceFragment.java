/*
 * Shows team performance for one product and level: current and last figures, the next reward, a
 * ranking circle, a level progress bar and the distance to the next level. As with the rebate
 * page, the presenter is created in onCreateView, loading starts in onActivityCreated, and the
 * presenter switches the loading layout and hands the entity to showTeamPerformance. The level
 * label opens a level performance page unless the level name is the "- -" placeholder.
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
import com.solvozo.solvozo.common.entity.AchievementTeamEntity;
import com.solvozo.solvozo.mvp.home.home.performance.levelperformance.LevelPerformanceActivity;

import unnamed.PerformanceContract;
import unnamed.PerformancePresenter;
import unnamed.TeamPerformanceBinding;

public class TeamPerformanceFragment extends BaseFragment implements PerformanceContract.View{

    private TeamPerformanceBinding binding;
    private PerformanceContract.Presenter presenter;

    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.loadTeam();
        }
    };

    /**
     * Stores pid, product name and level name in the arguments; the level page launch reads them
     * back through the presenter's getters.
     */
    public static TeamPerformanceFragment newInstance(long pid, String productName, String levelName) {
        Bundle args = new Bundle();
        args.putLong("performance_select_pid", pid);
        args.putString("performance_select_product_name", productName);
        args.putString("performance_select_level_name", levelName);
        TeamPerformanceFragment fragment = new TeamPerformanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_team_performance, container, false);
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
        presenter.loadTeam();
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

    public void showTeamPerformance(AchievementTeamEntity teamPerformance) {
        binding.setPerformanceData(teamPerformance.getCur());
        binding.setLowerPerformanceData(teamPerformance.getLast());
        binding.setNextReward(teamPerformance.getNextReward());

        // Total number of reward levels and current position on that scale; they feed both the
        // level bar and the grand slam check below.
        int maxlevel = teamPerformance.getNextReward().getScheduleLength();
        float schedule = teamPerformance.getNextReward().getCurscale();

        binding.circleBar.setProgress(Float.parseFloat(teamPerformance.getCur().getTeamRankingPercent()));
        binding.levelBar.setTotalLevel(maxlevel);
        binding.levelBar.setLevel(schedule);
        binding.levelPerformanceText.setText(getString(R.string.dividend_level_performance, teamPerformance.getLevelName()));
        // The "- -" placeholder level gets no click listener, so the label stays inert; a null
        // level name would throw here.
        if (!teamPerformance.getLevelName().equals("- -"))
            binding.levelPerformanceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the label text as currently displayed, so it carries the level name
                    // already formatted into it.
                    LevelPerformanceActivity.start(getContext(), binding.levelPerformanceText.getText().toString(), presenter.getProductName(), presenter.getLevelName(), presenter.getPid());
                }
            });

        // Grand slam text needs progress at or past the last level, or a next-level amount of "0",
        // and both maxlevel and schedule nonzero. Example: maxlevel 5, schedule 5 gives grand
        // slam; maxlevel 5, schedule 0 with amount "0" falls to the distance text showing "0";
        // maxlevel 0 always shows distance.
        if ((schedule >= maxlevel || teamPerformance.getCur().getTeamNextlevelAmount().equals("0")) && maxlevel != 0 && schedule != 0)
            binding.distanceLowerLevelText.setText(getString(R.string.team_performance_grand_slam));//已大满贯
        else
            binding.distanceLowerLevelText.setText(getString(R.string.team_performance_distance_lower_level, teamPerformance.getCur().getTeamNextlevelAmount()));

    }

}
