package unnamed;

/**
 * Called by MusicPlayer when playback reaches the end of the source.
 */
public interface OnCompletionListener {
    void onComplete();
}
