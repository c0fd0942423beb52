/*
 * Stand-in for com.igexin.sdk.PushManager of the Getui push SDK, which Maven Central does not serve. The push
 * service is a device/host service that is not rebuilt and there is no Getui server: the client id (which that
 * server would assign on the first connection) is made here once per process, the alias and tags the app sets
 * are only kept in memory, and results go to the app's GTIntentService the way the SDK hands them over: the
 * client id once both services are known, the set-tag result (action 10009, code "0") after setTag, each by
 * starting that service with an intent in the form its stand-in describes.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.SetTagCmdMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<?> pushServiceClass;
    private Class<?> intentServiceClass;
    private String alias;
    private String clientId;
    private final List<String> tags = new ArrayList<>();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Records the app's push service and gives this install its client id (32 hex digits, as Getui's).
     */
    public synchronized void initialize(Context context, Class<?> userServiceClass) {
        this.pushServiceClass = userServiceClass;
        if (clientId == null) {
            clientId = String.format(Locale.US, "%016x%016x", new Random().nextLong(), new Random().nextLong());
        }
        deliverClientId(context);
    }

    /**
     * Records the service that receives client id, message and command callbacks.
     */
    public synchronized void registerPushIntentService(Context context, Class<?> userIntentServiceClass) {
        this.intentServiceClass = userIntentServiceClass;
        deliverClientId(context);
    }

    private void deliverClientId(Context context) {
        if (pushServiceClass != null && intentServiceClass != null) {
            deliver(context, new Intent().putExtra("action", GTIntentService.ACTION_CLIENT_ID).putExtra("clientid", clientId));
        }
    }

    private void deliver(Context context, Intent intent) {
        if (intentServiceClass != null) {
            context.startService(intent.setClass(context.getApplicationContext(), intentServiceClass));
        }
    }

    /**
     * The client id of this install, once initialize has run; null before.
     */
    public synchronized String getClientid(Context context) {
        return clientId;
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
        deliver(context, new Intent().putExtra("action", 10009).putExtra("message", new SetTagCmdMessage(sn, "0", 10009)));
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
