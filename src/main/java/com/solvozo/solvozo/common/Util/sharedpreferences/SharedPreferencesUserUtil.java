/*
 * Persists one User as separate keys in the preference file "td_user" and rebuilds it on read.
 * loadUser returns null unless a non-empty "id" is stored; saveUser writes every field in one
 * batch, replacing blanks with placeholders ("" for most strings, "- -" for phone and wechatNick,
 * 2 for sex).
 */
package com.solvozo.solvozo.common.Util.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.entity.User;

/**
 * SharedPreferences工具类：用户
 */
public class SharedPreferencesUserUtil extends BaseSharedPreferences {

    private static final String DEFAULT_NULL = null;
    /**
     * Sex read when the "sex" key was never written; saveUser stores the same 2 when the user has
     * no sex value.
     */
    private static final int SEX_DEFAULT = 2;

    private static SharedPreferencesUserUtil instance = null;

    public SharedPreferencesUserUtil(Context context) {
        super(context, "td_user");
    }

    /**
     * Only the first call's context is used to build the shared instance; later contexts are
     * ignored.
     */
    public static SharedPreferencesUserUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPreferencesUserUtil.class) {
                if (instance == null) {
                    instance = new SharedPreferencesUserUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取用户信息
     */
    public User loadUser() {
        User user = null;

        // An empty id, whether absent or saved as "", makes loadUser return null.
        String id = sharedpreferences.getString("id", "");
        if (StringUtil.isNotEmpty(id)) {
            user = new User();
            user.setId(id);
            user.setName(sharedpreferences.getString("name", DEFAULT_NULL));
            user.setNick(sharedpreferences.getString("nick", DEFAULT_NULL));
            // Example: a user saved with no sex value reads back as 2, as does one for whom this
            // key was never written.
            user.setSex(sharedpreferences.getInt("sex", SEX_DEFAULT));
            // A phone saved blank reads back as "- -", not null or "", so callers checking
            // emptiness see text.
            user.setPhone(sharedpreferences.getString("phone", DEFAULT_NULL));
            user.setPhotoUrl(sharedpreferences.getString("photoUrl", DEFAULT_NULL));
            user.setWechatNick(sharedpreferences.getString("wechatNick", DEFAULT_NULL));
            user.setReferrerAgentId(sharedpreferences.getString("referrerAgentId", DEFAULT_NULL));
            user.setReferrerAgentName(sharedpreferences.getString("referrerAgentName", DEFAULT_NULL));
        }
        return user;
    }

    public void saveUser(User user) {
        SharedPreferences.Editor edit = sharedpreferences.edit();

        if (null != user) {
            if (StringUtil.isNotEmpty(user.getId())) {
                edit.putString("id", user.getId());
            } else {
                edit.putString("id", "");
            }

            if (StringUtil.isNotEmpty(user.getNick())) {
                edit.putString("nick", user.getNick());
            } else {
                edit.putString("nick", "");
            }

            if (StringUtil.isNotEmpty(user.getName())) {
                edit.putString("name", user.getName());
            } else {
                edit.putString("name", "");
            }

            if (StringUtil.isNotEmpty(user.getPhone())) {
                edit.putString("phone", user.getPhone());
            } else {
                edit.putString("phone", "- -");
            }

            if (StringUtil.isNotEmpty(user.getPhotoUrl())) {
                edit.putString("photoUrl", user.getPhotoUrl());
            } else {
                edit.putString("photoUrl", "");
            }

            if (StringUtil.isNotEmpty(user.getWechatNick())) {
                edit.putString("wechatNick", user.getWechatNick());
            } else {
                edit.putString("wechatNick", "- -");
            }

            // sex is checked for null because unboxing a null Integer in putInt would throw a
            // NullPointerException.
            if (null != user.getSex()) {
                edit.putInt("sex", user.getSex());
            } else {
                edit.putInt("sex", 2);
            }

            if (StringUtil.isNotEmpty(user.getReferrerAgentId())) {
                edit.putString("referrerAgentId", user.getReferrerAgentId());
            } else {
                edit.putString("referrerAgentId", "");
            }
            if (StringUtil.isNotEmpty(user.getReferrerAgentName())) {
                edit.putString("referrerAgentName", user.getReferrerAgentName());
            } else {
                edit.putString("referrerAgentName", "");
            }
            // Unlike the base class setters, commit writes to disk synchronously on the calling
            // thread and returns whether it succeeded; the result is not checked here.
            edit.commit();
        }
    }
}
