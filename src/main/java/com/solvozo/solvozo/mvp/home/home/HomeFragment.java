/*
 * Builds the home screen: a three-column grid under a pull-to-refresh layout, a header row holding
 * a banner carousel, order shortcuts and a request-count badge, and a title-bar icon that reflects
 * audio playback in the app's music service. The presenter made in onCreateView owns the grid and
 * banner adapters and is asked to load through refreshView and initView. Both are requested on
 * first attach and on swipe refresh, and each one alone is requested by its own local broadcast.
 * Results come back through the HomeView methods implemented here. onResume and onPause are paired
 * to start and stop the banner auto-scroll, the icon rotation and this fragment's registration as
 * the service's completion callback.
 */
package com.solvozo.solvozo.mvp.home.home;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.base.BaseFragment;
import com.solvozo.solvozo.common.Util.PixelUtil;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.entity.HomePageEntity;
import com.solvozo.solvozo.common.view.banner.UltraViewPager;
import com.solvozo.solvozo.mvp.home.home.businesscollege.CourseDetailActivity;
import com.solvozo.solvozo.mvp.home.home.order.processorders.ProcessOrdersActivity;
import com.solvozo.solvozo.mvp.home.home.product.selectlevel.SelectLevelActivity;
import com.solvozo.solvozo.mvp.home.home.product.submitorder.SubmitOrderActivity;
import com.solvozo.solvozo.service.MusicPlayService;

import unnamed.ItemHomeGridTitleBinding;
import unnamed.HomeFragmentBinding;
import unnamed.HomePresenter;
import unnamed.CompletionCallback;
import unnamed.GridDividerDecoration;
import unnamed.ToastManager;
import unnamed.HomeContract;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements HomeContract.HomeView, CompletionCallback {
    /**
     * Created in onCreateView with this fragment as its view; it supplies the grid adapter, the
     * banner adapter and the load requests.
     */
    private HomeContract.Presenter presenter;
    private HomeFragmentBinding binding;
    /**
     * Inflated in initRecyclerView and added to the grid adapter as a header row, so it stays null
     * until onViewCreated has run.
     */
    private ItemHomeGridTitleBinding headerBinding;

    /**
     * Attaches an empty Bundle so that getArguments() returns non-null for this fragment.
     */
    public static HomeFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // Must be created here, before onViewCreated, because initRecyclerView calls
        // presenter.getAdapter().
        presenter = new HomePresenter(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitle();
        // Runs before the first load in onActivityCreated, because showLoadError and showHomePage
        // dereference headerBinding without a null check.
        initRecyclerView();
        // initBroadcast unregisters any earlier receiver first, so a recreated view still leaves
        // exactly one registration.
        initBroadcast();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load asks for both the page data and the banner, the same pair that a swipe
        // refresh requests.
        refreshData();
        presenter.initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards the header in case it was never inflated; auto-scroll is paused again in onPause.
        if (headerBinding != null && headerBinding.bannerPager != null) {
            headerBinding.bannerPager.resumeAutoScroll();
        }
        // The icon is shown while the service holds a track that is playing or paused, and hidden
        // when no service exists.
        binding.topTitleBar.rightIcon.setVisibility(isPlaying() ? View.VISIBLE : View.GONE);
        // Only actual playback spins the icon. A paused track keeps the icon visible but still,
        // because cancel() stops the animator at its current angle.
        if (getMusicService() != null && getMusicService().isPlaying()) {
            startRotation(binding.topTitleBar.rightIcon);
        } else if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        // Registering here and passing null in onPause means onComplete and onCancel reach this
        // fragment only while it is resumed.
        setPlayCallback(this);
    }

    /**
     * Counts a paused track as active, unlike the rotation check in onResume, so the icon stays
     * reachable while playback is paused.
     */
    private boolean isPlaying() {
        return getMusicService() != null && (getMusicService().isPlaying() || getMusicService().isPaused());
    }

    /**
     * Built lazily by startRotation and shared with onResume, onPause and onCancel, which cancel
     * it.
     */
    private ObjectAnimator rotationAnimator;

    /**
     * The animator is built once. Each call points it at the view passed in and restarts it
     * there.
     */
    private void startRotation(View view) {
        if (rotationAnimator == null) {
            // Turns from 0 to 359 degrees in 3000 ms with linear timing and restarts forever,
            // which gives one steady turn every 3 seconds. Because the sweep stops at 359, the
            // jump back to 0 does not repeat the 360-degree frame, which would look the same as 0.
            rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 359f);
            rotationAnimator.setDuration(3000);
            rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotationAnimator.setInterpolator(new LinearInterpolator());
        }
        rotationAnimator.setTarget(view);
        rotationAnimator.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (headerBinding != null && headerBinding.bannerPager != null) {
            headerBinding.bannerPager.pauseAutoScroll();
        }
        // Stops the spin while the fragment is hidden; onResume restarts it if the service is
        // still playing.
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
        }
        // Detaches from the service so that completion events are not delivered while the fragment
        // is paused.
        setPlayCallback(null);
    }

    private void initTitle() {
        // Hides the left title button and sets up the right icon as the playback shortcut.
        findViewById(R.id.top_title_left).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.top_title_text)).setText("首页");
        binding.topTitleBar.rightIcon.setImageResource(R.mipmap.icon_playing);
        binding.topTitleBar.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen for the course the service is holding. If no service or
                // course exists, it shows a toast and hides the icon, since there is nothing to
                // open.
                if (getMusicService() != null && getMusicService().getCourseInfo() != null) {
                    CourseDetailActivity.startCourseDetail(getContext(), getMusicService().getCourseInfo().getAgentCourseId());
                } else {
                    ToastManager.INSTANCE.showTextToast("音频播放出错，请从列表页面重新进入");
                    binding.topTitleBar.rightIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initRecyclerView() {
        // The refresh spinner cycles through these four colours.
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh requests the same pair of loads as onActivityCreated.
                refreshData();
                presenter.initView();
            }
        });
        binding.recyclerView.setHasFixedSize(true);
        // Three columns; the header view occupies its own row above the grid items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.addItemDecoration(new GridDividerDecoration(ContextCompat.getDrawable(getContext(),
                R.color.color_splitter), 1, 1, 1));
        // Inflated with no parent and attachToRoot false, because the adapter attaches it as the
        // header row.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.item_home_grid_title, null, false);
        initHeader();
        // The header is added before the adapter is set on the RecyclerView, so it is present from
        // the first layout.
        presenter.getAdapter().addHeaderView(headerBinding.getRoot());
        binding.recyclerView.setAdapter(presenter.getAdapter());
    }

    private void initHeader() {
        headerBinding.bannerPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        headerBinding.bannerPager.initIndicator();
        // Indicator dots: yellow for the current page, translucent white for the others, 6 dp
        // radius, 3 dp apart and 10 dp above the bottom edge.
        headerBinding.bannerPager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(ContextCompat.getColor(getContext(), R.color.common_yellow))
                .setNormalColor(ContextCompat.getColor(getContext(), R.color.white_40))
                .setIndicatorRadius(PixelUtil.dp2px(6)).setMargin(0, 0, 0, PixelUtil.dp2px(10))
                .setIndicatorSpacing(PixelUtil.dp2px(3));
        headerBinding.bannerPager.getIndicator().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // build() comes after every indicator setter, including the gravity on the previous line,
        // so that all of them are applied.
        headerBinding.bannerPager.getIndicator().build();
        // Infinite loop lets the carousel keep going from the last page back to the first.
        headerBinding.bannerPager.setInfiniteLoop(true);

        headerBinding.deliverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This shortcut and stockLayout open the same screen and differ only in the int
                // passed, 0 here and 2 below.
                SubmitOrderActivity.start(getContext(), 0);
            }
        });

        headerBinding.stockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubmitOrderActivity.start(getContext(), 2);
            }
        });

        headerBinding.requestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request shortcut opens the order-processing screen, whose count is shown by
                // requestNumText.
                ProcessOrdersActivity.start(getActivity());
            }
        });
    }

    private BroadcastReceiver mReceiver;
    private LocalBroadcastManager mManager;

    /**
     * Any sender in the app's process can post this through LocalBroadcastManager to reload only
     * the page data.
     */
    public static final String ACTION_HOME_DATA_REFRESH = "home_data_refresh";

    /**
     * Posting this action reloads only the banner, through presenter.initView.
     */
    public static final String ACTION_HOME_BANNER_REFRESH = "HomeFragment.HOME_BANNER_REFRESH";

    public void initBroadcast() {
        // Prevents a second registration when the view is recreated and onViewCreated runs again.
        if (mManager != null && mReceiver != null) {
            mManager.unregisterReceiver(mReceiver);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_HOME_DATA_REFRESH);
        filter.addAction(ACTION_HOME_BANNER_REFRESH);
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter lets only these two actions through, so getAction() matches one of
                // them.
                if (intent.getAction().equals(ACTION_HOME_DATA_REFRESH)) {
                    refreshData();
                } else if (intent.getAction().equals(ACTION_HOME_BANNER_REFRESH)) {
                    presenter.initView();
                }
            }
        };
        // LocalBroadcastManager keeps these intents inside the app; the receiver is unregistered
        // in onDestroy.
        mManager = LocalBroadcastManager.getInstance(getContext());
        mManager.registerReceiver(mReceiver, filter);
    }

    private void refreshData() {
        presenter.refreshView();
    }

    @Override
    public void showLoading2() {
        binding.swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoadError() {
        // Despite its name, this binds the presenter's banner adapter and hides the pager when it
        // has zero pages, so an empty carousel takes no space.
        headerBinding.bannerPager.setAdapter(presenter.getBannerAdapter(), 4000);
        if (headerBinding.bannerPager.getViewPager().getAdapter().getCount() != 0) {
            headerBinding.bannerPager.setVisibility(View.VISIBLE);
        } else {
            headerBinding.bannerPager.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHomePage(final HomePageEntity homePage) {
        // Badge rules: 1 to 999 shows the number on the red background, and anything above 999
        // shows a different background with no text. For example, 1000 shows no digits, and 0 or a
        // negative count hides the badge.
        int requestNum = homePage.getRequestNum();
        if (requestNum > 0) {
            headerBinding.requestNumText.setVisibility(View.VISIBLE);
            if (requestNum > 999) {
                headerBinding.requestNumText.setBackgroundResource(R.mipmap.message_alerts_top);
                headerBinding.requestNumText.setText("");
            } else {
                headerBinding.requestNumText.setBackgroundResource(R.mipmap.message_alerts_red);
                headerBinding.requestNumText.setText(String.valueOf(requestNum));
            }
        } else {
            headerBinding.requestNumText.setVisibility(View.GONE);
        }
        // Status 9 shows the deliver/stock panel with its text and button and hides recyclerSpace;
        // any other value does the reverse.
        if (homePage.getActivatedStatus() == 9) {
            headerBinding.deliverStockLayout.getRoot().setVisibility(View.VISIBLE);
            headerBinding.recyclerSpace.setVisibility(View.GONE);
            headerBinding.deliverStockLayout.tvRealName.setText(R.string.home_fragment_no_active_text);
            headerBinding.deliverStockLayout.btnRealName.setText(R.string.home_fragment_no_active_btn);
            // The listener captures this call's entity, and each call replaces it, so a click
            // always uses the latest homePage.
            headerBinding.deliverStockLayout.btnRealName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both product id and name are needed to open the level screen; if either is
                    // missing, a toast is shown instead.
                    if (!StringUtil.isEmpty(homePage.getProductId()) && !StringUtil.isEmpty(homePage.getProductName())) {
                        SelectLevelActivity.start(getContext(), 0, homePage.getProductId(), homePage.getProductName());
                    } else {
                        ToastManager.INSTANCE.showTextToast(getString(R.string.get_extra_fail));
                    }
                }
            });
        } else {
            headerBinding.deliverStockLayout.getRoot().setVisibility(View.GONE);
            headerBinding.recyclerSpace.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // The receiver lives across view recreation and is removed only when the fragment itself
        // is destroyed.
        if (mManager != null) {
            mManager.unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    private MusicPlayService getMusicService() {
        // Can return null; every caller in this class checks for that before using the service.
        return HKApplication.getInstance().getPlayService();
    }

    @Override
    public void onComplete() {
        // When playback finishes, the icon is hidden; onResume shows it again if the service has a
        // track.
        binding.topTitleBar.rightIcon.setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {
        // A cancelled track stops the spin but leaves the icon visible.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
    }

    private void setPlayCallback(CompletionCallback callback) {
        if (getMusicService() != null) {
            getMusicService().setCompleteCallback(callback);
        }
    }
}
