/*
 * Presents a paged list of wholesale agents for one product id read from the launching intent.
 * restoreState must run first, because it fills productId and queryType, which the queries and the
 * search-screen launch use. getAdapter must run before any results arrive, because showAgents and
 * clearAgents notify the adapter built there over the shared mData list. loadAgents fetches page
 * pageNo in pages of 20, nextPage advances that page, and search resets it to 1. Both paths feed
 * showAgents, which replaces the list on page 1 and appends to it otherwise.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.entity.AgentLevel;
import com.solvozo.solvozo.common.httprsp.QueryWholesaleAgentsRsp;
import com.solvozo.solvozo.mvp.home.user.scan.queryagents.QueryAgentsActivity;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AgentListPresenter implements AgentListContract.AgentListPresenter{

    private AgentListContract.AgentListView view;
    private AgentListModel model;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, never replaced,
     * so the adapter keeps seeing the same list.
     */
    private List<AgentLevel> mData;
    private AgentLevelAdapter adapter;

    /**
     * 1-based page index sent with each query; nextPage increments it before a load, and a failed
     * load steps it back.
     */
    private int pageNo = 1;

    private String productId;
    private int queryType;

    public AgentListPresenter(AgentListContract.AgentListView view) {
        this.view = view;
        model = new AgentListModel();
        mData = new ArrayList<>();
    }

    /**
     * Opens the agent search screen for request code 100, passing productId and a query_type of 1.
     * On API 21 and above it animates a shared-element transition from the view's search button
     * under the name shareTransition; below that it delegates to QueryAgentsActivity.start.
     */
    public void onQueryAgentsClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent i = new Intent(view.getContext(), QueryAgentsActivity.class);
            i.putExtra("product_id", productId);
            i.putExtra("query_type", 1);
            ((Activity) view.getContext()).startActivityForResult(i, 100, ActivityOptions.makeSceneTransitionAnimation((Activity) view.getContext(), view.getSearchButton(), "shareTransition").toBundle());

        } else {
            QueryAgentsActivity.start(view.getContext(), productId, 1, 100);
        }
    }

    public void onBackClick(View v) {
        ((Activity) view.getContext()).onBackPressed();
    }

    @Override
    public void restoreState(Bundle savedState) {
        // Reads the launching intent's extras rather than savedState, so the same values come back
        // after recreation. queryType defaults to 0 when absent, and a missing or empty product_id
        // toasts and finishes the screen.
        Intent intent = ((Activity) view.getContext()).getIntent();
        Bundle bundle = intent.getExtras();
        productId = bundle.getString("product_id");
        queryType = bundle.getInt("query_type", 0);
        if (!StringUtil.isNotEmpty(productId)) {
            ToastManager.INSTANCE.showTextToast(R.string.get_extra_fail);
            ((Activity) view.getContext()).finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public AgentLevelAdapter getAdapter() {
        // Built on the first call and reused afterwards; it wraps mData, so later changes to the
        // list show after notifyDataSetChanged.
        if (adapter == null)
            adapter = new AgentLevelAdapter(view.getContext(), mData);
        return adapter;
    }

    @Override
    public void loadAgents() {
        // Requests page pageNo with a page size of 20 for the current user's id, the literal "1"
        // and productId.
        Observable<QueryWholesaleAgentsRsp> o = model
                .queryWholesaleAgents(HKApplication.getInstance().getUser_2().getId(), "1", productId, pageNo, 20);
        // The loading transformer only hides the loading view on termination; nothing is shown on
        // subscribe here.
        Disposable d = o.compose(RxTransformers.applyLoading(new RxTransformers.LoadingCallback() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onTerminate() {
                view.hideLoading();
            }
        }))
                .subscribe(new Consumer<QueryWholesaleAgentsRsp>() {
                    @Override
                    public void accept(QueryWholesaleAgentsRsp rsp) throws Exception {
                        showAgents(rsp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // With nothing loaded yet, a failure closes the screen. Otherwise the page
                        // advanced by nextPage is rolled back so the same page is requested next
                        // time; for example, a failure on page 3 leaves pageNo at 2.
                        if (mData.size() == 0) {
                            ((Activity) view.getContext()).finish();
                        } else {
                            pageNo--;
                        }
                        // Only ApiException messages are toasted; other errors pass without a
                        // message.
                        if (throwable instanceof ApiException)
                            ToastManager.INSTANCE.showTextToast(((ApiException) throwable).getErrorMessage());
                    }
                });
        // Registered with the view so the subscription can be disposed along with it.
        view.addDisposable(d);
    }

    /**
     * Merges one page into mData. A non-empty page clears the list first only when pageNo is 1,
     * then appends, and keeps pull-to-load on only when the page was full: 20 items enables it, 7
     * disables it. An empty page 1 clears any old rows and shows the empty view; an empty later
     * page only disables pull-to-load.
     */
    private void showAgents(QueryWholesaleAgentsRsp rsp) {
        List<AgentLevel> tmp = rsp.getContent();
        if (tmp != null && tmp.size() > 0) {
            view.hideEmptyView();
            if (pageNo == 1) {
                mData.clear();
            }
            mData.addAll(tmp);
            view.setPullLoadEnable(tmp.size() == 20);
            adapter.notifyDataSetChanged();
        } else {
            if (pageNo == 1) {
                if (mData.size() != 0) {
                    mData.clear();
                    adapter.notifyDataSetChanged();
                }
                view.showEmptyView();
            } else {
                view.setPullLoadEnable(false);
            }
        }
    }

    @Override
    public void nextPage() {
        // Only advances the counter; no request is made until loadAgents runs.
        pageNo++;
    }

    @Override
    public int getQueryType() {
        return queryType;
    }

    @Override
    public void search(String query) {
        // A search starts again from page 1, so its results replace the list. Unlike loadAgents, a
        // failure here decrements pageNo whenever it is above 1, whatever data is loaded.
        pageNo = 1;
        // Uses the same user id, literal "1" and page size of 20 as loadAgents, plus the query
        // text.
        Observable<QueryWholesaleAgentsRsp> o = model
                .searchWholesaleAgents(HKApplication.getInstance().getUser_2().getId(), "1", productId, pageNo, 20, query);
        Disposable d = o.compose(RxTransformers.applyLoading(new RxTransformers.LoadingCallback() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onTerminate() {
                view.hideLoading();
            }
        }))
                .subscribe(new Consumer<QueryWholesaleAgentsRsp>() {
                    @Override
                    public void accept(QueryWholesaleAgentsRsp rsp) throws Exception {
                        showAgents(rsp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException)
                            ToastManager.INSTANCE.showTextToast(((ApiException) throwable).getErrorMessage());
                        if (pageNo > 1)
                            pageNo--;
                    }
                });
        view.addDisposable(d);
    }

    @Override
    public void clearAgents() {
        // Empties the shared list in place and redraws; the adapter from getAdapter has to exist
        // by then.
        mData.clear();
        adapter.notifyDataSetChanged();
    }
}
