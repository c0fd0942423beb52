package com.solvozo.solvozo.common.Util.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 基本SharedPreferences共享工具类
 */
public class BaseSharedPreferences {

    /**
     * Subclasses read this store directly to build entities from several keys.
     */
    public SharedPreferences sharedpreferences;

    public BaseSharedPreferences(Context context, String fileName) {
        // The file is private to this app. Within one process Android returns the same store for a
        // given file name, so every instance opened with that name sees the same data.
        sharedpreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 将共享变量保存
     *
     * @param key key
     * @param str value
     */
    public void saveSharedPreferences(String key, String str) {
        SharedPreferences.Editor edit = sharedpreferences.edit();
        try {
            edit.putString(key, str);
        } catch (Exception e) {
            edit.putString(key, str);
            e.printStackTrace();
        }
        // apply() updates memory at once and writes to disk in the background, and a failed write
        // is not reported.
        edit.apply();
    }

    /**
     * 获取共享变量
     *
     * @param key key
     * @return 共享变量
     */
    public String loadStringSharedPreference(String key) {
        String str = null;
        try {
            // If this key holds a value of another type, getString throws ClassCastException. It
            // is caught here and null is returned; the other loaders do not catch it.
            str = sharedpreferences.getString(key, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 将共享变量保存
     *
     * @param key key
     * @param i   value
     */
    public void saveSharedPreferences(String key, int i) {
        SharedPreferences.Editor edit = sharedpreferences.edit();
        edit.putInt(key, i);
        edit.apply();
    }

    /**
     * 获取共享变量
     *
     * @param key key
     * @return 共享变量
     */
    public int loadIntSharedPreference(String key) {
        // A missing key and a stored 0 both read as 0. Use the overload below when the two must be
        // told apart.
        return sharedpreferences.getInt(key, 0);
    }

    /**
     * 获取共享变量
     *
     * @param key         key
     * @param DEFAULT_Int 默认值
     * @return 共享变量
     */
    public int loadIntSharedPreference(String key, int DEFAULT_Int) {
        return sharedpreferences.getInt(key, DEFAULT_Int);
    }

    /**
     * 将共享变量保存
     *
     * @param key key
     * @param i   value
     */
    public void saveSharedPreferences(String key, float i) {
        SharedPreferences.Editor edit = sharedpreferences.edit();
        edit.putFloat(key, i);
        edit.apply();
    }

    /**
     * 获取共享变量
     *
     * @param key key
     * @return 共享变量
     */
    public float loadFloatSharedPreference(String key) {
        return sharedpreferences.getFloat(key, 0);
    }

    /**
     * 将共享变量保存
     *
     * @param key key
     * @param i   value
     */
    public void saveSharedPreferences(String key, long i) {
        SharedPreferences.Editor edit = sharedpreferences.edit();
        edit.putLong(key, i);
        edit.apply();
    }

    /**
     * 获取共享变量
     *
     * @param key key
     * @return 共享变量
     */
    public long loadLongSharedPreference(String key) {
        return sharedpreferences.getLong(key, 0);
    }

    /**
     * 将共享变量保存
     *
     * @param key key
     */
    public void saveSharedPreferences(String key, Boolean str) {
        SharedPreferences.Editor edit = sharedpreferences.edit();
        // str must not be null, because unboxing a null Boolean throws NullPointerException.
        edit.putBoolean(key, str);
        edit.apply();
    }

    /**
     * 获取共享变量
     *
     * @param key key
     * @return 共享变量
     */
    public boolean loadBooleanSharedPreference(String key) {
        return sharedpreferences.getBoolean(key, false);
    }

    /**
     * 将共享变量保存
     *
     * @param value1 值
     */
    public void saveFirstFlagSharedPreferences(Boolean value1) {
        SharedPreferences.Editor edit = sharedpreferences.edit();
        edit.putBoolean("is_first_start", value1);
        edit.apply();
    }

    /**
     * 获取共享变量
     *
     * @return key
     */
    public boolean loadFirstFlagBooleanSharedPreference() {
        // The default is true, so this reads true until saveFirstFlagSharedPreferences(false) has
        // been called.
        return sharedpreferences.getBoolean("is_first_start", true);
    }

    /**
     * 移出对应key的信息
     *
     * @param key key
     */
    public void removeKey(String key) {
        SharedPreferences.Editor edit = sharedpreferences.edit();
        edit.remove(key);

        edit.apply();
    }

    /**
     * 移出所有信息
     */
    public void removeAllKey() {
        SharedPreferences.Editor edit = sharedpreferences.edit();
        // Only this object's file is cleared; other preference files keep their data.
        edit.clear();
        edit.apply();
    }
}
