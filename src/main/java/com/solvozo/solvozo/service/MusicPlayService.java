/*
 * Plays one course audio track at a time in an Android service, streaming it through the app's
 * caching proxy. A small state machine (idle, preparing, playing, paused) decides what play,
 * togglePlayPause, stop, seekTo and the player and focus callbacks do. Entering PLAYING in start()
 * takes three resources: progress ticks, audio focus and the noisy receiver. Every way out of
 * PLAYING goes through releasePlayingResources() to give them back. Progress, cache and state
 * changes are reported to the registered PageEventListener and CompletionCallback, and either of
 * them may be null.
 */
package com.solvozo.solvozo.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.common.Util.log.Log;
import com.solvozo.solvozo.common.entity.CourseInfoAppendEntity;

import java.io.File;

import unnamed.AppProxy;
import unnamed.CacheListener;
import unnamed.CompletionCallback;
import unnamed.MusicPlayReceiver;
import unnamed.MusicPlayer;
import unnamed.OnCompletionListener;
import unnamed.OnPreparedListener;
import unnamed.PageEventListener;

public class MusicPlayService extends Service implements AudioManager.OnAudioFocusChangeListener, OnCompletionListener {

    private static final String TAG = MusicPlayService.class.getSimpleName();


    /**
     * Delay in milliseconds between progress reports, so about ten reports per second while
     * playing.
     */
    private static final long UPDATE_INTERVAL_MS = 100;

    /**
     * Only start() sets PLAYING and only pause() sets PAUSED, while play() sets PREPARING and
     * stop() returns to IDLE.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;

    /**
     * Intent action sent through sendAction() and handled in onStartCommand, so playback can be
     * toggled without binding.
     */
    public static final String ACTION_MEDIA_PLAY_PAUSE = "MusicPlayService.ACTION_MEDIA_PLAY_PAUSE";

    private MusicPlayer mediaPlayer;
    private AudioManager mAudioManager;
    private CourseInfoAppendEntity courseInfo;
    private PageEventListener playCallback;
    private CompletionCallback completeCallback;
    private int state = STATE_IDLE;

    private final Handler mHandler = new Handler();

    /**
     * Registered only while playing, so a becoming-noisy broadcast reaches MusicPlayReceiver only
     * during playback.
     */
    private final IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    private final MusicPlayReceiver becomingNoisyReceiver = new MusicPlayReceiver();

    private OnPreparedListener preparedListener = new OnPreparedListener() {
        @Override
        public void onPrepared() {
            // Ignores a prepare that finishes after stop() has moved the state off PREPARING, so a
            // cancelled load never starts playing.
            if (isPreparing()) {
                start();
            }
        }
    };

    private CacheListener cacheListener = new CacheListener() {
        @Override
        public void onCacheProgress(File file, String url, int percentsCached) {
            if (playCallback != null) {
                // Reports the cached span in duration units: a duration of 200000 at 25 percent
                // cached gives 200000 * 25 / 100 = 50000.
                playCallback.onPageScrollStateChanged((int) (courseInfo.getVoideDuration() * percentsCached / 100));
            }
        }
    };

    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPlaying() && playCallback != null) {
                playCallback.onPageSelected((int) mediaPlayer.getCurrentPosition());
            }
            // Reposts itself every tick whatever the state, and only removeCallbacks in
            // releasePlayingResources() ends the loop.
            mHandler.postDelayed(this, UPDATE_INTERVAL_MS);
        }
    };
    private AppProxy proxy;

    public void setPlayCallback(PageEventListener playCallback) {
        this.playCallback = playCallback;
    }

    public void setCompleteCallback(CompletionCallback completeCallback) {
        this.completeCallback = completeCallback;
    }

    public CourseInfoAppendEntity getCourseInfo() {
        return courseInfo;
    }

    /**
     * Only stores the entity, which becomes the track the next time togglePlayPause() finds the
     * service idle.
     */
    public void setCourseInfo(CourseInfoAppendEntity entity) {
        this.courseInfo = entity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "-----onCreate----");
        init();
    }

    private void init() {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MusicPlayer(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(preparedListener);
        proxy = HKApplication.getProxy(this);
    }

    public void play(CourseInfoAppendEntity entity) {
        // Releases what start() took for the old track, without the pause callbacks.
        if (isPlaying()) {
            releasePlayingResources();
        }
        this.courseInfo = entity;
        // Clears the previous track from the player before the new source is set.
        mediaPlayer.reset();
        // Moves the one cache listener from the previous track's URL to this track's URL.
        proxy.unregisterCacheListener(cacheListener);
        proxy.registerCacheListener(cacheListener, courseInfo.getVoideUrl());
        // Playback reads through the proxy URL rather than the original one, so the proxy can
        // cache the stream and report its progress.
        mediaPlayer.setDataSource(Uri.parse(proxy.getProxyUrl(courseInfo.getVoideUrl())));
        // Preparation runs asynchronously, and preparedListener calls start() once it completes.
        mediaPlayer.prepareAsync();
        state = STATE_PREPARING;
    }

    public void togglePlayPause() {
        // While preparing, this cancels the load. When idle, it replays courseInfo, which must
        // already be set because play() reads its URL.
        if (isPreparing()) {
            stop();
        } else if (isPlaying()) {
            pause();
        } else if (isPaused()) {
            resume();
        } else {
            play(this.courseInfo);
        }
    }


    public void stop() {
        if (!isIdle()) {
            // Pausing first releases the playing resources and fires the pause callbacks when
            // stopping from PLAYING; from PAUSED or PREPARING it does nothing.
            pause();
            mediaPlayer.reset();
            state = STATE_IDLE;
        }
    }

    /**
     * Returns whether playback really began; if the player did not start, the state and resources
     * stay as they were, and resume() then skips its callback.
     */
    private boolean start() {
        mediaPlayer.start();
        if (mediaPlayer.isPlaying()) {
            state = STATE_PLAYING;
            mHandler.post(progressRunnable);
            mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            // Paired with unregisterReceiver in releasePlayingResources(), which runs only when
            // leaving PLAYING, so the two calls stay balanced.
            registerReceiver(becomingNoisyReceiver, noisyFilter);
        }
        return mediaPlayer.isPlaying();
    }

    private void pause() {
        // Does nothing unless playing, so repeated focus losses, or stop() after a pause, cannot
        // release the resources twice.
        if (isPlaying()) {
            mediaPlayer.pause();
            state = STATE_PAUSED;
            releasePlayingResources();
            if (playCallback != null) {
                playCallback.onRefresh();
            }
            if (completeCallback != null) {
                completeCallback.onCancel();
            }
        }
    }

    /** Gives back what start() took: progress updates, audio focus and the noisy receiver. */
    private void releasePlayingResources() {
        mHandler.removeCallbacks(progressRunnable);
        mAudioManager.abandonAudioFocus(this);
        unregisterReceiver(becomingNoisyReceiver);
    }


    private void resume() {
        // start() runs only when paused, and onLoadMore fires only if the player really started.
        if (isPaused() && start() && playCallback != null) {
            playCallback.onLoadMore();
        }
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, but every binder hands back this same service instance.
        return new MusicPlayBinder();
    }


    public class MusicPlayBinder extends Binder {

        public MusicPlayService getService() {
            return MusicPlayService.this;
        }
    }

    public static void sendAction(Context context, String action) {
        Intent mediaButtonIntent = new Intent(context, MusicPlayService.class);
        mediaButtonIntent.setAction(action);
        context.startService(mediaButtonIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case ACTION_MEDIA_PLAY_PAUSE:
                    togglePlayPause();
                    break;
            }
        }
        // With START_NOT_STICKY, the system does not recreate the service after killing it until a
        // new start request arrives.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // stop() runs first so the resources taken by start() are released before the player is
        // freed; mediaPlayer is null afterwards, so no playback method may run after destruction.
        stop();
        proxy.unregisterCacheListener(cacheListener);
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
        HKApplication.getInstance().setPlayService(null);
        super.onDestroy();
    }


    @Override
    public void onComplete() {
        // Stopping returns the state to IDLE, so a later togglePlayPause() calls play() again with
        // the same course.
        stop();
        if (playCallback != null) {
            playCallback.onRetry();
        }
        if (completeCallback != null) {
            completeCallback.onComplete();
        }
    }

    public void seekTo(int position) {
        // Seeks only once a track is loaded, and the listener gets the target position at once
        // instead of at the next progress tick.
        if (isPlaying() || isPaused()) {
            mediaPlayer.seekTo(position);
            if (playCallback != null) {
                playCallback.onPageSelected(position);
            }
        }
    }

    public int getPosition() {
        // Reports 0 until the player has reached PLAYING or PAUSED.
        return (state == STATE_IDLE || state == STATE_PREPARING) ? 0 : (int) mediaPlayer.getCurrentPosition();
    }

    public boolean isCached() {
        // Needs courseInfo to be set, because it reads its URL.
        return proxy.isCached(courseInfo.getVoideUrl());
    }

    public boolean isPlaying() {
        return this.state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    public boolean isIdle() {
        return state == STATE_IDLE;
    }


    @Override
    public void onAudioFocusChange(int focusChange) {
        // Every kind of loss, including a duckable one, pauses playback; focus gain is not
        // handled, so playback stays paused until it is resumed.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                pause();
                break;
        }
    }
}
