/*
 * Persists one contact as flat string keys in the preference file "td_contact" and rebuilds it on
 * read. saveContact writes every field in a single editor batch, turning null or empty values into
 * "", and loadContact treats a non-empty "id" as the marker that a contact is stored. Since
 * saveContact stores "" for a missing id, saving a contact without one makes the next loadContact
 * return null.
 */
package com.solvozo.solvozo.common.Util.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.entity.Contact;

/**
 * SharedPreferences工具类：联系方式
 */
public class SharedPreferencesContactUtil extends BaseSharedPreferences {

    /**
     * Default handed to getString for fields other than id, so a key never written reads back as
     * null.
     */
    private static final String DEFAULT_NULL = null;
    private static final int DEFAULT_ZERO = 0;

    private static SharedPreferencesContactUtil instance = null;

    public SharedPreferencesContactUtil(Context context) {
        super(context, "td_contact");
    }

    /**
     * The first caller's context builds the single instance; contexts passed on later calls are
     * ignored.
     */
    public static SharedPreferencesContactUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPreferencesContactUtil.class) {
                if (instance == null) {
                    instance = new SharedPreferencesContactUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取联系人信息
     */
    public Contact loadContact() {
        // Stays null unless an id is stored, so callers must handle a null result.
        Contact contact = null;

        // Reads id with "" as default so both an absent key and a saved blank end up empty and
        // fail the check below.
        String id = sharedpreferences.getString("id", "");
        if (StringUtil.isNotEmpty(id)) {
            contact = new Contact();
            contact.setId(id);
            // Fields written by saveContact come back as "" when they were blank at save time;
            // only keys never written come back as null.
            contact.setAddress(sharedpreferences.getString("address", DEFAULT_NULL));
            contact.setAgentId(sharedpreferences.getString("agentId", DEFAULT_NULL));
            contact.setAgentName(sharedpreferences.getString("agentName", DEFAULT_NULL));
            contact.setAreaId(sharedpreferences.getString("areaId", DEFAULT_NULL));
            contact.setAreaName(sharedpreferences.getString("areaName", DEFAULT_NULL));
            contact.setCityId(sharedpreferences.getString("cityId", DEFAULT_NULL));
            contact.setCityName(sharedpreferences.getString("cityName", DEFAULT_NULL));
            contact.setName(sharedpreferences.getString("name", DEFAULT_NULL));
            contact.setPhone(sharedpreferences.getString("phone", DEFAULT_NULL));
            contact.setProvinceId(sharedpreferences.getString("provinceId", DEFAULT_NULL));
            contact.setProvinceName(sharedpreferences.getString("provinceName", DEFAULT_NULL));
        }
        return contact;
    }


    /**
     * 更新联系人信息
     *
     * @param contact contact
     */
    public void saveContact(Contact contact) {
        // All puts go to one editor and reach the file together on apply; a null contact leaves
        // the editor unused and nothing is written.
        SharedPreferences.Editor edit = sharedpreferences.edit();

        if (null != contact) {

            // Each field follows the same rule: a non-empty value is stored as is, otherwise ""
            // overwrites any older value so a stale field cannot survive a new save.
            if (StringUtil.isNotEmpty(contact.getId())) {
                edit.putString("id", contact.getId());
            } else {
                edit.putString("id", "");
            }

            if (StringUtil.isNotEmpty(contact.getAddress())) {
                edit.putString("address", contact.getAddress());
            } else {
                edit.putString("address", "");
            }

            if (StringUtil.isNotEmpty(contact.getAgentId())) {
                edit.putString("agentId", contact.getAgentId());
            } else {
                edit.putString("agentId", "");
            }
            if (StringUtil.isNotEmpty(contact.getAgentName())) {
                edit.putString("agentName", contact.getAgentName());
            } else {
                edit.putString("agentName", "");
            }
            if (StringUtil.isNotEmpty(contact.getAreaId())) {
                edit.putString("areaId", contact.getAreaId());
            } else {
                edit.putString("areaId", "");
            }
            if (StringUtil.isNotEmpty(contact.getAreaName())) {
                edit.putString("areaName", contact.getAreaName());
            } else {
                edit.putString("areaName", "");
            }
            if (StringUtil.isNotEmpty(contact.getCityId())) {
                edit.putString("cityId", contact.getCityId());
            } else {
                edit.putString("cityId", "");
            }
            if (StringUtil.isNotEmpty(contact.getCityName())) {
                edit.putString("cityName", contact.getCityName());
            } else {
                edit.putString("cityName", "");
            }
            if (StringUtil.isNotEmpty(contact.getProvinceId())) {
                edit.putString("provinceId", contact.getProvinceId());
            } else {
                edit.putString("provinceId", "");
            }
            if (StringUtil.isNotEmpty(contact.getProvinceName())) {
                edit.putString("provinceName", contact.getProvinceName());
            } else {
                edit.putString("provinceName", "");
            }
            if (StringUtil.isNotEmpty(contact.getAreaName())) {
                edit.putString("areaName", contact.getAreaName());
            } else {
                edit.putString("areaName", "");
            }
            if (StringUtil.isNotEmpty(contact.getName())) {
                edit.putString("name", contact.getName());
            } else {
                edit.putString("name", "");
            }
            if (StringUtil.isNotEmpty(contact.getPhone())) {
                edit.putString("phone", contact.getPhone());
            } else {
                edit.putString("phone", "");
            }
            // apply updates the in-memory preferences at once and writes the file in the
            // background, so a loadContact right after sees the new values.
            edit.apply();
        }
    }
}
