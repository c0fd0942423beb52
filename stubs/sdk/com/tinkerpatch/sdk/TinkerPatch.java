/*
 * Stand-in for com.tinkerpatch.sdk.TinkerPatch (TinkerPatch SDK), which Maven Central does not serve. TinkerPatch
 * is a hot-fix service; there is no patch server here, so no patch is ever fetched or applied, the result callback
 * is never called, and the patch version is null.
 */
package com.tinkerpatch.sdk;

import com.tinkerpatch.sdk.loader.TinkerPatchApplicationLike;
import com.tinkerpatch.sdk.tinker.callback.ResultCallBack;

public class TinkerPatch {
    private static TinkerPatch instance;

    private final TinkerPatchApplicationLike applicationLike;
    private ResultCallBack resultCallBack;
    private Integer patchVersion;

    private TinkerPatch(TinkerPatchApplicationLike applicationLike) {
        this.applicationLike = applicationLike;
    }

    public static synchronized TinkerPatch init(TinkerPatchApplicationLike applicationLike) {
        if (instance == null) {
            instance = new TinkerPatch(applicationLike);
        }
        return instance;
    }

    /**
     * The instance made by init.
     */
    public static TinkerPatch with() {
        return instance;
    }

    /**
     * Would load the native libraries of an applied patch; there is none.
     */
    public TinkerPatch reflectPatchLibrary() {
        return this;
    }

    /**
     * Asks the patch server for a newer patch. There is no server, so nothing is fetched.
     */
    public TinkerPatch fetchPatchUpdate(boolean immediately) {
        return this;
    }

    public TinkerPatch setPatchResultCallback(ResultCallBack resultCallBack) {
        this.resultCallBack = resultCallBack;
        return this;
    }

    /**
     * Version of the applied patch, null while none is applied.
     */
    public Integer getPatchVersion() {
        return patchVersion;
    }
}
