/*
 * Gives one shared store over the preference file "td_alert_mark_info", reusing every get and save
 * method of BaseSharedPreferences; callers reach it through getInstance rather than the public
 * constructor.
 */
package com.solvozo.solvozo.common.Util.sharedpreferences;

import android.content.Context;

import com.solvozo.solvozo.HKApplication;

public class SharedPreferencesAlertInfo extends BaseSharedPreferences {

    private static SharedPreferencesAlertInfo instance = null;

    public SharedPreferencesAlertInfo(Context context) {
        super(context, "td_alert_mark_info");
    }

    /**
     * Built lazily on the first call from HKApplication.getInstance(); every later call returns
     * that same object.
     */
    public static SharedPreferencesAlertInfo getInstance() {
        if (instance == null) {
            synchronized (SharedPreferencesAlertInfo.class) {
                if (instance == null) {
                    instance = new SharedPreferencesAlertInfo(HKApplication.getInstance());
                }
            }
        }
        return instance;
    }
}
