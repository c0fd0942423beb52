/*
 * Stand-in for LoadMoreView of the BaseRecyclerViewAdapterHelper 2.x fork (com.chad.library), which Maven
 * Central does not serve: the last row of a list that can load more pages. It shows the loading, failed or
 * ended state as one line of text built in code (the library's own layouts are not part of this build).
 */
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndMoreGone() {
        return mLoadMoreEndGone;
    }

    protected String getLoadingText() {
        return "正在加载...";
    }

    protected String getLoadFailText() {
        return "加载失败，请点我重试";
    }

    protected String getLoadEndText() {
        return "没有更多数据";
    }

    /**
     * Builds the row: a full-width TextView.
     */
    public View createView(Context context, ViewGroup parent) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Shows the current status on a row made by createView. The default status shows nothing.
     */
    public void convert(View view) {
        TextView textView = (TextView) view;
        switch (mLoadMoreStatus) {
            case STATUS_LOADING:
                textView.setText(getLoadingText());
                textView.setVisibility(View.VISIBLE);
                break;
            case STATUS_FAIL:
                textView.setText(getLoadFailText());
                textView.setVisibility(View.VISIBLE);
                break;
            case STATUS_END:
                textView.setText(getLoadEndText());
                textView.setVisibility(View.VISIBLE);
                break;
            default:
                textView.setText("");
                textView.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
