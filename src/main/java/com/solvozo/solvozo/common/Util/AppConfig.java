package com.solvozo.solvozo.common.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvozo.solvozo.HKApplication;

/**
 * Small string settings of the app (e.g. "app_share_activity_key", the screen a WeChat share
 * started from), kept in SharedPreferences.
 */
public class AppConfig {

    private static final String PREFS_FILE = "app_config";

    private static final AppConfig appConfig = new AppConfig();

    private AppConfig() {
    }

    public static AppConfig getAppConfig() {
        return appConfig;
    }

    /**
     * The stored value, or null when key was never put.
     */
    public String get(String key) {
        return getPreferences().getString(key, null);
    }

    public void put(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    private SharedPreferences getPreferences() {
        return HKApplication.getInstance().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }
}
