/*
 * Stand-in for com.tinkerpatch.sdk.tinker.callback.ResultCallBack (TinkerPatch SDK), which Maven Central does not
 * serve: told when a downloaded patch has been applied.
 */
package com.tinkerpatch.sdk.tinker.callback;

import com.tencent.tinker.lib.service.PatchResult;

public interface ResultCallBack {
    void onPatchResult(PatchResult patchResult);
}
