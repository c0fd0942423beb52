package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.solvozo.solvozo.common.Util.log.Log;

import java.io.IOException;

/**
 * Audio player on top of android.media.MediaPlayer with no-argument listeners. A failed
 * setDataSource is logged, and the following prepareAsync then does nothing.
 */
public class MusicPlayer {

    private static final String TAG = MusicPlayer.class.getSimpleName();

    private final Context context;
    private final MediaPlayer player = new MediaPlayer();
    private boolean hasSource;

    public MusicPlayer(Context context) {
        this.context = context.getApplicationContext();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    public void setDataSource(Uri uri) {
        try {
            player.setDataSource(context, uri);
            hasSource = true;
        } catch (IOException e) {
            Log.e(TAG, "setDataSource " + uri, e);
        }
    }

    public void prepareAsync() {
        if (hasSource) {
            player.prepareAsync();
        }
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void reset() {
        player.reset();
        hasSource = false;
    }

    public void release() {
        player.release();
        hasSource = false;
    }

    public void seekTo(int position) {
        player.seekTo(position);
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.onPrepared();
            }
        });
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onComplete();
            }
        });
    }
}
