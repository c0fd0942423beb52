/*
 * Enum singleton holding one 50-entry LRU cache for values passed between screens, plus a counter
 * that each put increments and that TemporaryDataManagerUtil builds into its keys. Past 50 entries
 * the least recently used one is dropped, so an old key can read back null.
 */
package com.solvozo.solvozo.common.Util;

public enum  TemporaryDataManagerInstance {

    INSTANCE(new TemporaryDataMap(50),0);

    private TemporaryDataMap mTemporaryDataManager;
    private  int mIndex;

    private TemporaryDataManagerInstance(TemporaryDataMap temporaryDataManager, int index) {
        this.mTemporaryDataManager = temporaryDataManager;
        this.mIndex = index;
    }

    public synchronized Object put(String key, Object value) {
        mIndex++;
        return mTemporaryDataManager.put(key, value);
    }

    public Object remove(String key) {
        return mTemporaryDataManager.remove(key);
    }

    public Object get(String key) {
        return mTemporaryDataManager.get(key);
    }

    public int getmIndex() {
        return mIndex;
    }

    public void setmIndex(int mIndex) {
        this.mIndex = mIndex;
    }
}
