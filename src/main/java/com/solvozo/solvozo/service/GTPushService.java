package com.solvozo.solvozo.service;

import com.igexin.sdk.PushService;

/**
 * The app's own Getui push service, handed to PushManager.initialize in LaunchActivity. It runs in the
 * ":pushservice" process declared in the manifest, and all its work is done by Getui's PushService.
 */
public class GTPushService extends PushService {
}
