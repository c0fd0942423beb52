/*
 * Wraps the preference file "td_common_data" as one shared object, exposing the inherited typed
 * save, load and remove methods; getInstance is the intended entry point.
 */
package com.solvozo.solvozo.common.Util.sharedpreferences;

import android.content.Context;

import com.solvozo.solvozo.HKApplication;

public class SharedPreferencesHKCommonUtil extends BaseSharedPreferences {

    private static SharedPreferencesHKCommonUtil instance = null;

    public SharedPreferencesHKCommonUtil(Context context) {
        super(context, "td_common_data");
    }

    /**
     * Created on first use from HKApplication.getInstance() as the context, then returned
     * unchanged on every later call.
     */
    public static SharedPreferencesHKCommonUtil getInstance() {
        if (instance == null) {
            synchronized (SharedPreferencesHKCommonUtil.class) {
                if (instance == null) {
                    instance = new SharedPreferencesHKCommonUtil(HKApplication.getInstance());
                }
            }
        }
        return instance;
    }
}
