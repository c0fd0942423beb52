/*
 * Stand-in for com.youzan.sdk.event.AbsShareEvent (Youzan shop SDK), which Maven Central does not serve: called when
 * a shop page asks the app to share a product.
 */
package com.youzan.sdk.event;

import android.view.View;

import com.youzan.sdk.model.goods.GoodsShareModel;

public abstract class AbsShareEvent {
    public abstract void call(View view, GoodsShareModel data);
}
