/*
 * Shows a course page in a web view and, for audio courses, a bottom player bar that drives a
 * shared MusicPlayService held by the application object. onCreate starts and binds that service
 * if none exists yet, reads the course URL, id and type from the intent, then either fills the
 * player from the course the service already holds or fetches the course info from the server. The
 * page registers itself as the service's play callback, and the service reports back through this
 * page's listener methods. Most of those updates are dropped while the service holds a different
 * course, compared by course id.
 */
package com.solvozo.solvozo.mvp.home.home.businesscollege;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.SeekBar;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.TimeUtil;
import com.solvozo.solvozo.common.Util.log.Log;
import com.solvozo.solvozo.common.entity.CourseInfoAppendEntity;
import com.solvozo.solvozo.service.MusicPlayService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import unnamed.ServerApi;
import unnamed.BaseActivity;
import unnamed.CourseDetailBinding;
import unnamed.ErrorConsumers;
import unnamed.PageEventListener;
import unnamed.BaseApiPresenter;
import unnamed.RxTransformers;
import unnamed.ToastManager;

/**
 * 课程详情页面
 */

public class CourseDetailActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, PageEventListener {

    public static final String EXTRA_COURSE_URL = "course_detail_url";

    public static final String EXTRA_COURSE_ID = "CourseDetailActivity.COURSE_DETAIL_ID";

    public static final String EXTRA_COURSE_TYPE = "CourseDetailActivity.COURSE_DETAIL_TYPE";
    private static final String TAG = CourseDetailActivity.class.getSimpleName();
    private String mUrl;

    /**
     * Course id from the intent; isOtherCoursePlaying compares it with the service's current
     * course id.
     */
    private long mId = -1;

    private CourseInfoAppendEntity courseInfo;

    private CourseDetailBinding binding;

    /**
     * Only type 1 makes onCreate fetch course info when the service does not already hold this
     * course.
     */
    private int courseType = 0;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch, so onPageSelected cannot move the
     * bar while the user drags it.
     */
    private boolean isSeeking = false;

    /**
     * Set only when this page binds the service itself; onDestroy unbinds only when it is
     * non-null.
     */
    private PlayServiceConnection serviceConnection;

    /**
     * The page that last registered as play callback, so destroying an older page does not clear
     * the callback a newer page has set.
     */
    private static CourseDetailActivity sPlayCallbackOwner;

    /**
     * Always passes type 1, so the opened page loads course info for the player.
     */
    public static void startCourseDetail(Context context, long id) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra(EXTRA_COURSE_URL, "https://course.example:8445/agent/course/detail?id=" + id);
        intent.putExtra(EXTRA_COURSE_ID, id);
        intent.putExtra(EXTRA_COURSE_TYPE, 1);
        context.startActivity(intent);
    }

    /**
     * Same as startCourseDetail but with a caller-chosen type; any type other than 1 skips the
     * course info request.
     */
    public static void startCourseDetailWithType(Context context, long id, int type) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra(EXTRA_COURSE_URL, "https://course.example:8445/agent/course/detail?id=" + id);
        intent.putExtra(EXTRA_COURSE_ID, id);
        intent.putExtra(EXTRA_COURSE_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the content view exists; when the service must still be bound, the player is
        // filled later in onServiceReady.
        initPlayService();
        readExtras(savedInstanceState);
        // readExtras may call finish() on bad extras; returning here skips inflating the layout
        // and loading the web page.
        if (this.isFinishing()) {
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_course_detail);
        setTopTitle("课程详情");
        bindWebUrl();
        // If the service already holds this course, its course info fills the player without a
        // network call; otherwise type 1 fetches it.
        if (getMusicService() != null && getMusicService().getCourseInfo() != null
                && getMusicService().getCourseInfo().getAgentCourseId() == mId) {
            updateBottomPlayer(getMusicService().getCourseInfo());
        } else if (courseType == 1) {
            loadCourseInfo();
        }
    }

    /**
     * With no service yet, it is started and bound and the callback is registered once the
     * connection arrives; with an existing service the callback is registered at once.
     */
    private void initPlayService() {
        if (HKApplication.getInstance().getPlayService() == null) {
            startPlayService();
            bindPlayService();
        } else {
            registerPlayStateListener();
        }
    }

    private void startPlayService() {
        startService(new Intent(this, MusicPlayService.class));
    }

    private void bindPlayService() {
        Intent intent = new Intent(this, MusicPlayService.class);
        // On connect, register as callback and fill the player if loadCourseInfo finished first,
        // since updateBottomPlayer returns early while the service is null.
        serviceConnection = new PlayServiceConnection(new PlayServiceReadyCallback() {
            @Override
            public void onServiceReady() {
                registerPlayStateListener();
                if (courseInfo != null) {
                    updateBottomPlayer(courseInfo);
                }
            }
        });
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * The service keeps one callback, so each registration replaces the previous page's; the
     * static field records this page as owner.
     */
    private void registerPlayStateListener() {
        getMusicService().setPlayCallback(this);
        sPlayCallbackOwner = this;
    }

    /**
     * Moves the bar and start time to the given value, unless the user is dragging or another
     * course is loaded.
     */
    @Override
    public void onPageSelected(int totalTime) {
        if (isSeeking || isOtherCoursePlaying()) {
            return;
        }
        binding.musicPlayer.startTimeText.setText(TimeUtil.formatPlayTime(totalTime));
        binding.musicPlayer.progressBar.setProgress(totalTime);
    }

    /**
     * Deselects the play button.
     */
    @Override
    public void onRefresh() {
        if (isOtherCoursePlaying()) {
            return;
        }
        setPlayButtonSelected(false);
    }

    /**
     * Selects the play button.
     */
    @Override
    public void onLoadMore() {
        if (isOtherCoursePlaying()) {
            return;
        }
        setPlayButtonSelected(true);
    }

    /**
     * Deselects the play button and resets progress and start time to 0.
     */
    @Override
    public void onRetry() {
        if (isOtherCoursePlaying()) {
            return;
        }
        setPlayButtonSelected(false);
        binding.musicPlayer.progressBar.setProgress(0);
        binding.musicPlayer.startTimeText.setText(TimeUtil.formatPlayTime(0L));
    }

    /**
     * Sets the secondary progress without the other-course check.
     */
    @Override
    public void onPageScrollStateChanged(int second) {
        binding.musicPlayer.progressBar.setSecondaryProgress(second);
    }

    /**
     * Only updates the start time text; the seek itself happens in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (isOtherCoursePlaying()) {
            return;
        }
        binding.musicPlayer.startTimeText.setText(TimeUtil.formatPlayTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
    }

    /**
     * A seek is sent only if this course is playing or paused; otherwise the bar snaps back to 0,
     * since there is nothing to seek in.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if ((getMusicService().isPlaying() || getMusicService().isPaused()) && !isOtherCoursePlaying()) {
            int progress = seekBar.getProgress();
            getMusicService().seekTo(progress);
            binding.musicPlayer.startTimeText.setText(TimeUtil.formatPlayTime(progress));
        } else {
            seekBar.setProgress(0);
        }
        isSeeking = false;
    }

    private void readExtras(Bundle savedInstanceState) {
        Bundle extra = getIntent().getExtras();
        mUrl = extra.getString(EXTRA_COURSE_URL);
        mId = extra.getLong(EXTRA_COURSE_ID);
        courseType = extra.getInt(EXTRA_COURSE_TYPE);
        // An empty URL or an id of -1 shows a toast and finishes the page.
        if (!StringUtil.isNotEmpty(mUrl) || mId == -1) {
            ToastManager.INSTANCE.showTextToast(getString(R.string.get_extra_fail));
            finish();
        }
    }

    private void bindWebUrl() {
        binding.webView.setUrl(mUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.webView.onResume();
        if (getMusicService() != null) {
            registerPlayStateListener();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.webView.onPause();
    }

    @Override
    public void onBackPressed() {
        // Leaves the page only when the web view reports it can exit.
        if (binding.webView.canExit()) {
            super.onBackPressed();
        }
    }

    /**
     * Unbinds only if this page did the binding; the callback is cleared when this page still
     * holds it, so the service stops calling into a destroyed page.
     */
    @Override
    protected void onDestroy() {
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        if (sPlayCallbackOwner == this) {
            sPlayCallbackOwner = null;
            if (getMusicService() != null) {
                getMusicService().setPlayCallback(null);
            }
        }
        super.onDestroy();
    }

    /**
     * False when there is no service or it holds no course, so the page then updates freely.
     */
    private boolean isOtherCoursePlaying() {
        return (getMusicService() != null && getMusicService().getCourseInfo() != null
                && getMusicService().getCourseInfo().getAgentCourseId() != mId);
    }

    /**
     * The tag mirrors the selected state because the play button's click handler reads it back as
     * a boolean.
     */
    private void setPlayButtonSelected(boolean selected) {
        binding.musicPlayer.playButton.setTag(selected);
        binding.musicPlayer.playButton.setSelected(selected);
    }

    private void loadCourseInfo() {
        addDisposable(Observable.create(new ObservableOnSubscribe<CourseInfoAppendEntity>() {
            @Override
            public void subscribe(ObservableEmitter<CourseInfoAppendEntity> emitter) throws Exception {
                // Fetches course info for mId on a subscription that showLoading and
                // dismissLoading wrap; errors go to the shared toast handler.
                BaseApiPresenter.emitResponse(emitter, ServerApi.getCourseInfo(mId), CourseInfoAppendEntity.class, false, false);
            }
        }).compose(RxTransformers.withLoading(new RxTransformers.LoadingCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                showLoading();
            }

            @Override
            public void onTerminate() {
                dismissLoading();
            }
        })).subscribe(new Consumer<CourseInfoAppendEntity>() {
            @Override
            public void accept(CourseInfoAppendEntity entity) throws Exception {
                // A null entity shows a toast and leaves the player hidden and courseInfo unset.
                if (entity == null) {
                    ToastManager.INSTANCE.showTextToast("音频数据异常");
                    return;
                }
                courseInfo = entity;
                updateBottomPlayer(entity);
            }
        }, ErrorConsumers.toastErrorHandler));
    }

    /**
     * Needs the service: with none, it logs and returns, and onServiceReady calls it again once
     * connected.
     */
    private void updateBottomPlayer(final CourseInfoAppendEntity info) {
        if (getMusicService() == null) {
            Log.d(TAG, "--updateBottomPlay---更新数据时，service 没有成功启动");
            return;
        }
        binding.musicPlayer.getRoot().setVisibility(View.VISIBLE);
        binding.musicPlayer.titleText.setText(info.getVoideTitle());

        //恢复播放的状态
        boolean isSelected = getMusicService().isPlaying() && !isOtherCoursePlaying();
        // The button shows as playing only if the service plays and it plays this course.
        setPlayButtonSelected(isSelected);
        binding.musicPlayer.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tag false and service paused on this course resumes with
                // togglePlayPause; paused on another course starts this course with play(info).
                boolean isSelected = (boolean) binding.musicPlayer.playButton.getTag();
                if (!isSelected) {
                    setPlayButtonSelected(true);
                    if (getMusicService().isPaused() && !isOtherCoursePlaying()) {
                        //如果是暂停的，重新播放
                        getMusicService().togglePlayPause();
                    } else {
                        getMusicService().play(info);
                    }
                } else {
                    setPlayButtonSelected(false);
                    getMusicService().togglePlayPause();
                }
            }
        });
        //更新当前左边总时间
        binding.musicPlayer.startTimeText.setText(TimeUtil.formatPlayTime(0L));
        binding.musicPlayer.endTimeText.setText(TimeUtil.formatPlayTime(info.getVoideDuration()));
        binding.musicPlayer.progressBar.setOnSeekBarChangeListener(this);
        // The bar's range is the course duration, so seek positions and onPageSelected values
        // share its units.
        binding.musicPlayer.progressBar.setMax((int) info.getVoideDuration());
        if (isOtherCoursePlaying()) {
            binding.musicPlayer.progressBar.setProgress(0);
        } else {
            // Shows the service position only when it belongs to this course; another course's
            // position would be wrong here.
            binding.musicPlayer.progressBar.setProgress(getMusicService().getPosition());
        }
        binding.musicPlayer.progressBar.setSecondaryProgress(0);
        // 音频已缓存时缓冲进度直接显示为满
        if (HKApplication.getProxy(this).isCached(info.getVoideUrl())) {
            // A cached file fills the secondary progress to the full duration.
            binding.musicPlayer.progressBar.setSecondaryProgress((int) info.getVoideDuration());
        }
    }

    /**
     * Read from the application each time, so it is null until some page's connection has stored
     * the service.
     */
    private MusicPlayService getMusicService() {
        return HKApplication.getInstance().getPlayService();
    }

    interface PlayServiceReadyCallback {
        void onServiceReady();
    }

    /**
     * Static nested class, so it holds only the callback passed in and not the page itself.
     */
    static class PlayServiceConnection implements ServiceConnection {

        private PlayServiceReadyCallback callback;

        public PlayServiceConnection(PlayServiceReadyCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // Stores the service in the application so every page can reach it through
            // getMusicService.
            MusicPlayService playService = ((MusicPlayService.MusicPlayBinder) service).getService();
            HKApplication.getInstance().setPlayService(playService);
            callback.onServiceReady();
        }

        /**
         * No cleanup here; the application keeps the stored service.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }
}
