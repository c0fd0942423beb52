package view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and load-more at the end. The header grows while the list is
 * pulled down at its top and calls onRefresh when released far enough. The footer loads more when
 * it is clicked, when the list is pulled up at its end, or (with setmEnableAutoLoad(true)) as soon
 * as it scrolls into view; stopLoadMore ends that load.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    /** Pull distance, in dp, that triggers a refresh or a load. */
    private static final int PULL_DELTA_DP = 50;
    /** The header grows by the finger distance divided by this. */
    private static final float OFFSET_RATIO = 1.8f;

    private static final String TEXT_PULL_REFRESH = "下拉刷新";
    private static final String TEXT_RELEASE_REFRESH = "松开刷新";
    private static final String TEXT_LOAD_MORE = "查看更多";
    private static final String TEXT_RELEASE_LOAD = "松开载入更多";
    private static final String TEXT_LOADING = "正在加载...";

    private IXListViewListener listener;

    private TextView headerText;
    private TextView footerText;
    private LinearLayout footerView;
    private boolean footerAdded;

    private boolean enablePullRefresh = true;
    private boolean enablePullLoad;
    private boolean pullLoading;
    private boolean mEnableAutoLoad;

    private int pullDelta;
    private float lastY = -1;
    /** Distance pulled up at the end of the list during the current gesture. */
    private float pullUpDistance;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        pullDelta = (int) (PULL_DELTA_DP * context.getResources().getDisplayMetrics().density);
        super.setOnScrollListener(this);

        LinearLayout headerView = new LinearLayout(context);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setText(TEXT_PULL_REFRESH);
        headerView.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerView, null, false);

        footerView = new LinearLayout(context);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setText(TEXT_LOAD_MORE);
        footerText.setVisibility(View.GONE);
        footerView.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pullDelta));
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added once, here, so that it stays after every header the caller added.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    /**
     * Shows or hides the load-more footer. Enabling also clears a load that was still running.
     */
    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        pullLoading = false;
        footerText.setText(TEXT_LOAD_MORE);
        footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * With auto load on, the next page is requested as soon as the footer scrolls into view.
     */
    public void setmEnableAutoLoad(boolean enable) {
        mEnableAutoLoad = enable;
    }

    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            footerText.setText(TEXT_LOAD_MORE);
        }
    }

    private void startLoadMore() {
        if (!enablePullLoad || pullLoading) {
            return;
        }
        pullLoading = true;
        footerText.setText(TEXT_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private int getHeaderHeight() {
        return headerText.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerText.getLayoutParams();
        lp.height = Math.max(0, height);
        headerText.setLayoutParams(lp);
        headerText.setText(lp.height > pullDelta ? TEXT_RELEASE_REFRESH : TEXT_PULL_REFRESH);
    }

    private boolean isAtEnd() {
        return getLastVisiblePosition() == getCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pullUpDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (enablePullRefresh && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RATIO));
                    setSelection(0);
                } else if (enablePullLoad && !pullLoading && isAtEnd()) {
                    pullUpDistance = Math.max(0, pullUpDistance - deltaY);
                    footerText.setText(pullUpDistance / OFFSET_RATIO > pullDelta ? TEXT_RELEASE_LOAD : TEXT_LOAD_MORE);
                }
                break;
            default:
                lastY = -1;
                if (getHeaderHeight() > 0) {
                    boolean refresh = getHeaderHeight() > pullDelta;
                    setHeaderHeight(0);
                    if (refresh && listener != null) {
                        listener.onRefresh();
                    }
                } else if (enablePullLoad && !pullLoading && isAtEnd()
                        && pullUpDistance / OFFSET_RATIO > pullDelta) {
                    startLoadMore();
                }
                pullUpDistance = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only when there are rows besides the headers and the footer.
        if (mEnableAutoLoad && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The listener under the name CustomersManagerFragment uses: loadMore is onLoadMore.
     */
    public static abstract class XListViewListener implements IXListViewListener {
        public abstract void loadMore();

        @Override
        public final void onLoadMore() {
            loadMore();
        }
    }
}
