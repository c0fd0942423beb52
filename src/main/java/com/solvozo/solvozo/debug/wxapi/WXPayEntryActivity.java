/*
 * Exposes the shared wxapi pay entry activity under the debug package, unchanged.
 */
package com.solvozo.solvozo.debug.wxapi;

public class WXPayEntryActivity extends com.solvozo.solvozo.wxapi.WXPayEntryActivity {
}
