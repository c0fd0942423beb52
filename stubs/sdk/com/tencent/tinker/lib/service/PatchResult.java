/*
 * Stand-in for com.tencent.tinker.lib.service.PatchResult (Tinker), which Maven Central does not serve: the outcome
 * of applying a hot-fix patch, handed to TinkerPatch's ResultCallBack. No patch is ever applied in this build, so
 * none is ever created.
 */
package com.tencent.tinker.lib.service;

import java.io.Serializable;

public class PatchResult implements Serializable {
    public boolean isSuccess;

    public String rawPatchFilePath;
}
