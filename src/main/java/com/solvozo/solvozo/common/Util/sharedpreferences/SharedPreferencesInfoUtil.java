/*
 * Single shared accessor for the preference file "td_not_clear_info", with all reading and writing
 * done through the methods inherited from BaseSharedPreferences.
 */
package com.solvozo.solvozo.common.Util.sharedpreferences;

import android.content.Context;

import com.solvozo.solvozo.HKApplication;

public class SharedPreferencesInfoUtil extends BaseSharedPreferences {

    private static SharedPreferencesInfoUtil instance = null;


    public SharedPreferencesInfoUtil(Context context) {
        super(context, "td_not_clear_info");
    }

    /**
     * First call builds the instance from HKApplication.getInstance(); subsequent calls reuse it.
     */
    public static SharedPreferencesInfoUtil getInstance() {
        if (instance == null) {
            synchronized (SharedPreferencesInfoUtil.class) {
                if (instance == null) {
                    instance = new SharedPreferencesInfoUtil(HKApplication.getInstance());
                }
            }
        }
        return instance;
    }
}
