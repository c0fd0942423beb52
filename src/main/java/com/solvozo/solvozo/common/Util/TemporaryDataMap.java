/*
 * LRU cache that counts entries, each sized 1 by default; the empty entryRemoved does no clean-up
 * when an entry is evicted or replaced.
 */
package com.solvozo.solvozo.common.Util;

import android.util.LruCache;

public class TemporaryDataMap extends LruCache<String, Object> {

    public TemporaryDataMap(int maxSize) {
        super(maxSize);
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Object oldValue, Object newValue) {

    }
}
