/*
 * Shows one month's ranked performance list for a product inside the level performance pager, with
 * a toggle between team and personal sorting. The presenter owns the sort type, the paging key and
 * the adapter. On a toggle this fragment changes the header texts, clears the adapter and reloads
 * from an empty key. Load-more passes the presenter's last key to continue paging until
 * hasMoreData is false. The month tabs do not switch pages here; they call the host activity
 * through OnTypeChangedListener, which moves the pager.
 */
package com.solvozo.solvozo.mvp.home.home.performance.levelperformance;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.base.BaseFragment;
import com.solvozo.solvozo.common.entity.AchievementTeamAndPersonListEntity;

import unnamed.OnTypeChangedListener;
import unnamed.LevelPerformanceContract;
import unnamed.LevelPerformanceFragmentBinding;
import unnamed.LevelPerformancePresenter;

public class LevelPerformanceFragment extends BaseFragment implements
        LevelPerformanceContract.View {
    /**
     * Argument keys under which newInstance stores the pager position and the selected product id.
     */
    public static final String KEY_PAGER_POSITION = "pager_position";
    public static final String KEY_SELECT_PID = "select_pid";
    private LevelPerformanceFragmentBinding binding;
    private LevelPerformanceContract.Presenter presenter;
    private OnTypeChangedListener callback;
    /**
     * Retrying after an error reloads from an empty key, the same as the first load, rather than
     * resuming paging.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoading2();
            presenter.loadData("");
        }
    };

    /**
     * Position and pid are stored as arguments so they come back when the FragmentManager
     * recreates the fragment.
     */
    public static LevelPerformanceFragment newInstance(int position, long pid) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PAGER_POSITION, position);
        bundle.putLong(KEY_SELECT_PID, pid);
        LevelPerformanceFragment fragment = new LevelPerformanceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnTypeChangedListener, or this cast throws
        // ClassCastException on attach.
        callback = (OnTypeChangedListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_level_performance, container,
                false);
        // A new presenter is created with each view. restoreState receives savedInstanceState,
        // which is null on a first creation.
        presenter = new LevelPerformancePresenter(this);
        presenter.restoreState(savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Toggle between team (0) and personal (1) sorting
        binding.levelPerformanceChangeText.setOnClickListener(new View.OnClickListener() {
                                                                  @Override
                                                                  public void onClick(View v) {
                                                                      // Any type other than 0 flips back to 0. In each
                                                                      // branch both header texts are taken from string
                                                                      // resources for the new sort order.
                                                                      if (presenter.getType() ==
                                                                              0) {
                                                                          presenter.setType(1);
                                                                          binding
                                                                                  .levelPerformanceText
                                                                                  .setText(
                                                                                          LevelPerformanceFragment
                                                                                                  .this
                                                                                                  .getString
                                                                                                  (R
                                                                                                          .string
                                                                                                          .level_performance_sort_personal_text));
                                                                          binding
                                                                                  .levelPerformanceChangeText
                                                                                  .setText
                                                                                          (LevelPerformanceFragment
                                                                                                  .this
                                                                                                  .getString
                                                                                                  (R
                                                                                                          .string
                                                                                                          .level_performance_sort_personal));
                                                                      } else {
                                                                          presenter.setType(0);
                                                                          binding
                                                                                  .levelPerformanceText
                                                                                  .setText(
                                                                                          LevelPerformanceFragment
                                                                                                  .this
                                                                                                  .getString
                                                                                                  (R
                                                                                                          .string
                                                                                                          .level_performance_sort_team_text));
                                                                          binding
                                                                                  .levelPerformanceChangeText
                                                                                  .setText
                                                                                          (LevelPerformanceFragment
                                                                                                  .this
                                                                                                  .getString
                                                                                                  (R
                                                                                                          .string
                                                                                                          .level_performance_sort_team));
                                                                      }
                                                                      // Old rows are cleared before reloading so results
                                                                      // from the previous sort order do not mix with the
                                                                      // new ones. loadData("") then starts again from the
                                                                      // first page.
                                                                      presenter.getAdapter().getData().clear();
                                                                      presenter.getAdapter().notifyDataSetChanged();
                                                                      showLoading2();
                                                                      presenter.loadData("");
                                                                  }
                                                              }
        );
        // Position 0 marks this month as selected and makes only the last-month tab clickable,
        // which calls onTypeChanged(1). Any other position does the reverse and calls
        // onTypeChanged(0). The selected tab gets no listener, so tapping it does nothing.
        if (presenter.getPosition() == 0) {
            binding.thisMonthText.setSelected(true);
            binding.lastMonthText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    callback.onTypeChanged(1);
                }
            });
        } else {
            binding.lastMonthText.setSelected(true);
            binding.thisMonthText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    callback.onTypeChanged(0);
                }
            });
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setHasFixedSize(true);
        // Load-more continues from the presenter's last key. When no more data exists,
        // loadMoreEnd(true) ends paging, and in BaseQuickAdapter the true argument also hides the
        // end-of-list footer.
        presenter.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (presenter.hasMoreData()) {
                    presenter.loadData(presenter.getLastKey());
                } else {
                    presenter.getAdapter().loadMoreEnd(true);
                }
            }
        }, binding.recyclerView);
        // The adapter is attached after its load-more listener is bound to this same RecyclerView.
        binding.recyclerView.setAdapter(presenter.getAdapter());

        // Prevent the app bar from being dragged by touch
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding
                .appBarLayout.getLayoutParams();
        // getBehavior returns null when the layout declares no behavior, so the drag callback is
        // only set when a behavior is present.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        if (behavior != null) {
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return false;
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here, after onViewCreated has wired the views, and the empty key
        // asks for the first page.
        showLoading2();
        presenter.loadData("");
    }

    @Override
    public void showLoading2() {
        binding.loadingLayout.showLoading();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMonthCount(AchievementTeamAndPersonListEntity body) {
        // The format string is filled with the month and the count from the response.
        binding.levelPerformanceNumText.setText(getString(R.string
                .level_performance_month_man, body.getMonth(), body.getCount()));
    }

    @Override
    public void showError() {
        // The error view's retry action uses retryListener.
        binding.loadingLayout.showError(retryListener);
    }

    @Override
    public void showContent() {
        binding.loadingLayout.showContent();
    }
}
