/*
 * Shows income order details in one of two modes, chosen by the type extra. When type is 5, it
 * pages through income achievement records with ServerApi.getIncomeAchievement, using a cursor
 * built from the last loaded row and the adapter's load-more hook. For any other type, it fetches
 * a single trade record by the two ids and shows it as one row. Both modes fill the same mData
 * list that IncomeOrderDetailAdapter displays. hasMoreData and pageKey are the state shared
 * between the load-more listener and the paging request.
 */
package com.solvozo.solvozo.mvp.home.home.income;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.adapter.IncomeOrderDetailAdapter;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.entity.AgentIncomeTradeInfoEntity;
import com.solvozo.solvozo.common.httprsp.IncomeDetailDetailRsp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.BaseApiPresenter;
import unnamed.ErrorConsumers;
import unnamed.ApiException;
import unnamed.LoadingTransformer;
import unnamed.ToastManager;
import unnamed.ServerApi;

public class IncomeOrderDetailActivity extends BaseActivity {

    /**
     * Intent extra keys. launch writes them and readExtras reads them, so both sides must use
     * these constants.
     */
    private static final String EXTRA_FIRST_ID = "IncomeDetailDetailActivity.1000";
    private static final String EXTRA_SECOND_ID = "IncomeDetailDetailActivity.1001";
    private static final String EXTRA_TYPE = "IncomeDetailDetailActivity.1002";

    /**
     * firstId and secondId are ignored when type is 5. For any other type, readExtras rejects
     * either id if it is -1.
     */
    public static void launch(Context context, long firstId, long secondId, int type) {
        Intent intent = new Intent(context, IncomeOrderDetailActivity.class);
        intent.putExtra(EXTRA_FIRST_ID, firstId);
        intent.putExtra(EXTRA_SECOND_ID, secondId);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * These -1 defaults are overwritten by readExtras before any request is made.
     */
    private long firstId = -1;
    private long secondId = -1;
    /**
     * type is stored as a long although the extra is written and read as an int. Comparisons with
     * 5 and -1 behave the same either way.
     */
    private long type = -1;

    private List<AgentIncomeTradeInfoEntity> mData;
    private IncomeOrderDetailAdapter adapter;
    /**
     * Starts false, so in single-record mode any load-more request ends the list at once. Only
     * paging responses set it.
     */
    private boolean hasMoreData = false;
    /**
     * Cursor for the next page. While it is unset, a paging request fetches the first page, and a
     * paging error closes the screen instead of failing the footer.
     */
    private String pageKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readExtras may call finish, so the layout and the requests are skipped when the activity
        // is already finishing.
        readExtras(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_income_order_detail);
        setTopTitle("订单明细");

        initRecyclerView();
        // The paging request's onSubscribe callback is empty, so the loading dialog is shown here
        // by hand. Its onTerminate callback dismisses the dialog.
        if (type == 5) {
            showLoading();
            loadDetailPage();
        } else {
            loadTradeInfo();
        }
    }

    private void readExtras(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        firstId = bundle.getLong(EXTRA_FIRST_ID);
        secondId = bundle.getLong(EXTRA_SECOND_ID);
        type = bundle.getInt(EXTRA_TYPE);
        // Bundle.getLong and getInt return 0 for a missing key, so this check reacts only to -1
        // values actually placed in the Intent. Type 5 skips the check: launch(ctx, -1, -1, 5)
        // proceeds, while launch(ctx, -1, 7, 2) toasts and finishes.
        if ((firstId == -1 || secondId == -1 || type == -1) && type != 5) {
            ToastManager.INSTANCE.showTextToast(getString(R.string.get_extra_fail));
            finish();
        }
    }

    private void initRecyclerView() {
        mData = new ArrayList();
        adapter = new IncomeOrderDetailAdapter(mData);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // In paging mode this fetches the next page with the current pageKey. Otherwise
                // the footer switches to its end state.
                if (hasMoreData) {
                    loadDetailPage();
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private void loadTradeInfo() {
        addDisposable(Observable.create(new ObservableOnSubscribe<AgentIncomeTradeInfoEntity>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<AgentIncomeTradeInfoEntity> e) throws Exception {
                BaseApiPresenter.emitResponse(e, ServerApi.getTradeInfo(firstId, secondId), AgentIncomeTradeInfoEntity.class, false, false);
            }
        }).compose(LoadingTransformer.create(new LoadingTransformer.LoadingCallback() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                IncomeOrderDetailActivity.this.showLoading();
            }

            @Override
            public void onTerminate() {
                IncomeOrderDetailActivity.this.dismissLoading();
            }
        })).subscribe(new Consumer<AgentIncomeTradeInfoEntity>() {
            @Override
            public void accept(AgentIncomeTradeInfoEntity entity) throws Exception {
                // A null record toasts and closes the screen. A non-null record becomes the list's
                // only row, since mData starts empty and this request runs once.
                if (entity != null) {
                    adapter.loadMoreComplete();
                    mData.add(entity);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastManager.INSTANCE.showTextToast(getString(R.string.get_extra_fail));
                    finish();
                }
            }
        }, new ErrorConsumers(this).finishErrorHandler));
    }

    private void loadDetailPage() {
        addDisposable(Observable.create(new ObservableOnSubscribe<IncomeDetailDetailRsp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<IncomeDetailDetailRsp> e) throws Exception {
                // pageKey is read when the request subscribes, so it already holds the cursor
                // produced by the previous response.
                BaseApiPresenter.emitResponse(e, ServerApi.getIncomeAchievement(pageKey), IncomeDetailDetailRsp.class, true, false);
            }
        }).compose(LoadingTransformer.create(new LoadingTransformer.LoadingCallback() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
            }

            @Override
            public void onTerminate() {
                IncomeOrderDetailActivity.this.dismissLoading();
            }
        })).subscribe(new Consumer<IncomeDetailDetailRsp>() {
            @Override
            public void accept(IncomeDetailDetailRsp rsp) throws Exception {
                adapter.loadMoreComplete();
                // On the first page, existing rows are replaced only when the response has
                // content. An empty first page leaves the list as it was.
                if (StringUtil.isEmpty(pageKey)) {
                    if (rsp.getContent() != null && rsp.getContent().size() > 0) {
                        mData.clear();
                        mData.addAll(rsp.getContent());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Later pages are appended after the rows already shown.
                    if (rsp.getContent() != null && rsp.getContent().size() > 0) {
                        mData.addAll(rsp.getContent());
                        adapter.notifyDataSetChanged();
                    }
                }
                // The next cursor joins the last row's trade id and achievement id with an
                // underscore. For example, a last row with trade id 812 and achievement id 33
                // gives "812_33".
                hasMoreData = rsp.isHasMoreData();
                if (hasMoreData) {
                    AgentIncomeTradeInfoEntity data = mData.get(mData.size() - 1);
                    pageKey = data.getTradeId() + "_" + data.getAgentAchievementId();
                } else {
                    // When the response reports no more data, the footer shows its end state and
                    // pageKey keeps its last value.
                    adapter.loadMoreEnd(true);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Only ApiException errors are toasted, using their error message. Other errors go
                // straight to the check below.
                if (throwable instanceof ApiException) {
                    ToastManager.INSTANCE.showTextToast(((ApiException) throwable).getErrorMessage());
                }
                // Once a page has loaded, a failure marks the footer as failed so load-more can be
                // requested again. A failed first page closes the screen.
                if (StringUtil.isNotEmpty(pageKey)) {
                    adapter.loadMoreFail();
                } else {
                    finish();
                }
            }
        }));

    }
}
