/*
 * Passes objects between screens by keeping them in the shared LRU cache and putting only a
 * generated key and a flag in the Bundle.
 */
package com.solvozo.solvozo.common.Util;

import android.os.Bundle;
import android.support.annotation.NonNull;

public class TemporaryDataManagerUtil {

    private static Object lock = new Object();

    public static void put(Bundle bundle, @NonNull Object temporaryValue) {

        synchronized (lock) {
            // The key joins the time in milliseconds, the put counter and the class. Holding the
            // lock makes each put read a fresh counter, so two puts in one millisecond still get
            // different keys.
            String key = System.currentTimeMillis() + "_" + TemporaryDataManagerInstance.INSTANCE.getmIndex() + "_" + temporaryValue.getClass();
            TemporaryDataManagerInstance.INSTANCE.put(key, temporaryValue);
            bundle.putString("key", key);
            bundle.putBoolean("isTemporaryData", true);
        }

    }

    public static Object get(Bundle bundle, String key) {

        Object value = null;
        if (bundle.getBoolean("isTemporaryData")) {
            // With the flag set, the key argument is ignored, and the entry is removed after
            // reading, so a second get returns null.
            key = bundle.getString("key");
            value = TemporaryDataManagerInstance.INSTANCE.get(key);
            TemporaryDataManagerInstance.INSTANCE.remove(key);
        } else if (StringUtil.isNotEmpty(key)) {

            // Without the flag, key names a Serializable extra, and an empty key returns null.
            value = bundle.getSerializable(key);
        }
        return value;
    }
}
