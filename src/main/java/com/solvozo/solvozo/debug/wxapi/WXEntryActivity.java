/*
 * Exposes the shared wxapi entry activity under the debug package, unchanged.
 */
package com.solvozo.solvozo.debug.wxapi;

public class WXEntryActivity extends com.solvozo.solvozo.wxapi.WXEntryActivity {
}
