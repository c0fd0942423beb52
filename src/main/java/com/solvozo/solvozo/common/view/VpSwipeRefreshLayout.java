/*
 * A SwipeRefreshLayout that stops claiming a gesture once it turns mainly horizontal, so a
 * horizontally scrolling child keeps it. The drag flag and the last touch point carry over between
 * calls for the length of one gesture.
 */
package com.solvozo.solvozo.common.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 能处理滑动冲突的下拉刷新布局：比较水平和垂直滑动距离的绝对值，
 * 水平滑动超过阈值时不拦截事件，交给子view处理。
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
  /**
   * Set once a gesture is judged horizontal; it stays set until up or cancel, so later moves skip
   * interception.
   */
  private boolean isDragging;
  private float lastTouchX;
  private float lastTouchY;
  private final int mTouchSlop;


  public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent e) {
    boolean result = false;

    switch (e.getAction()) {
      case MotionEvent.ACTION_DOWN:
        lastTouchY = e.getY();
        lastTouchX = e.getX();
        isDragging = false;
        break;

      case MotionEvent.ACTION_MOVE:
        if (isDragging) {
          return result;
        }

        final float y = e.getY();
        final float x = e.getX();

        final float xDiff = Math.abs(x - lastTouchX);
        final float yDiff = Math.abs(y - lastTouchY);

        // Example with a slop of 8: down at (100,100), move to (130,110) gives xDiff 30 > 8 and >
        // yDiff 10, so nothing is intercepted.
        if (xDiff > mTouchSlop && xDiff > yDiff) {
          isDragging = true;
          return result;
        }

        break;

      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        isDragging = false;
        break;
    }

    // Down, up, cancel and vertical moves reach the superclass, so it still sees where the gesture
    // began and can start a pull-to-refresh.
    result = super.onInterceptTouchEvent(e);
    return result;
  }
}
