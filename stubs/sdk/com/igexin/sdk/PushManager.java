/*
 * Stand-in for com.igexin.sdk.PushManager of the Getui push SDK, which Maven Central does not serve. The push
 * service is a device/host service that is not rebuilt and there is no Getui server: no client id is ever
 * assigned (getClientid returns null), and the alias and tags the app sets are only kept in memory.
 */
package com.igexin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<?> pushServiceClass;
    private Class<?> intentServiceClass;
    private String alias;
    private final List<String> tags = new ArrayList<>();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Records the app's push service. Nothing is started: there is no server for it to talk to.
     */
    public void initialize(Context context, Class<?> userServiceClass) {
        this.pushServiceClass = userServiceClass;
    }

    /**
     * Records the service that would receive client id, message and command callbacks.
     */
    public void registerPushIntentService(Context context, Class<?> userIntentServiceClass) {
        this.intentServiceClass = userIntentServiceClass;
    }

    /**
     * The client id the Getui server assigned to this device: none here, so null.
     */
    public String getClientid(Context context) {
        return null;
    }

    /**
     * Keeps the alias. Returns true, the request having been taken.
     */
    public boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        return true;
    }

    /**
     * Replaces the kept tags with the names of the given ones. Returns 0 (Getui's "accepted" code).
     */
    public int setTag(Context context, Tag[] tagParam, String sn) {
        synchronized (tags) {
            tags.clear();
            for (Tag tag : tagParam) {
                tags.add(tag.getName());
            }
        }
        return 0;
    }

    /**
     * Alias kept by the last bindAlias, or null.
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Tag names kept by the last setTag.
     */
    public List<String> getTags() {
        synchronized (tags) {
            return Collections.unmodifiableList(new ArrayList<>(tags));
        }
    }
}
