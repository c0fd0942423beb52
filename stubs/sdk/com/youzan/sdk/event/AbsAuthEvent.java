/*
 * Stand-in for com.youzan.sdk.event.AbsAuthEvent (Youzan shop SDK), which Maven Central does not serve: called when
 * a shop page asks the app to log the user in.
 */
package com.youzan.sdk.event;

import android.view.View;

public abstract class AbsAuthEvent {
    public abstract void call(View view, boolean needLogin);
}
