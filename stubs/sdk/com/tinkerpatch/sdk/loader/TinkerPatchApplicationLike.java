/*
 * Stand-in for com.tinkerpatch.sdk.loader.TinkerPatchApplicationLike (TinkerPatch SDK), which Maven Central does not
 * serve. In a Tinker build the loader application creates it before the real Application runs; this build has no
 * Tinker loader, so there is none.
 */
package com.tinkerpatch.sdk.loader;

public class TinkerPatchApplicationLike {
    private static TinkerPatchApplicationLike applicationLike;

    /**
     * The instance made by the Tinker loader, or null when the app was not started through it.
     */
    public static TinkerPatchApplicationLike getTinkerPatchApplicationLike() {
        return applicationLike;
    }
}
