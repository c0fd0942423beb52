package unnamed;

import java.io.File;

/**
 * Hears how much of a url AppProxy has saved to its cache file. Called on the main thread.
 */
public interface CacheListener {
    void onCacheProgress(File cacheFile, String url, int percentsAvailable);
}
