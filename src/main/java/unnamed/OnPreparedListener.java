package unnamed;

/**
 * Called by MusicPlayer when prepareAsync has finished and playback can start.
 */
public interface OnPreparedListener {
    void onPrepared();
}
