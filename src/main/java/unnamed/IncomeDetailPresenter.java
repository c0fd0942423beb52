/*
 * Pages income details through IncomeDetailModel into the list backing an IncomeDetailAdapter and
 * drives the footer and loading indicators. A call with cursor 0 replaces the list and any other
 * cursor appends to it. After a success, while the server reports more data, the field cursorId
 * holds the last detail's balance-detail id, which getCursorId returns for the next call.
 * Otherwise the field keeps the requested cursor and the footer shows its end state.
 */
package unnamed;

import android.os.Bundle;

import com.solvozo.solvozo.adapter.IncomeDetailAdapter;
import com.solvozo.solvozo.common.entity.IncomeDetailEntity;
import com.solvozo.solvozo.common.httprsp.AgentIncomeDetailRsp;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class IncomeDetailPresenter implements IncomeDetailContract.Presenter {

    private IncomeDetailModel model;
    private IncomeDetailAdapter adapter;
    private IncomeDetailContract.View view;
    private boolean hasMoreData = false;
    /**
     * Cursor for the next page; it is not updated when a request fails.
     */
    private long cursorId = 0;

    /**
     * List handed to the adapter at construction; the success handler changes it and then calls
     * notifyDataSetChanged.
     */
    private List<IncomeDetailEntity> mData;

    public IncomeDetailPresenter(IncomeDetailContract.View view) {
        this.view = view;
        model = new IncomeDetailModel();
        mData = new ArrayList<>();

        adapter = new IncomeDetailAdapter(mData);
    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public IncomeDetailAdapter getAdapter() {
        return adapter;
    }



    @Override
    public boolean isHasMoreData() {
        return hasMoreData;
    }

    @Override
    public void loadDetails(final long cursorId) {
        this.view.addDisposable(
                model.fetchIncomeDetails(cursorId)
                        .compose(LoadingTransformer.withLoading(new LoadingTransformer.LoadingCallback() {
                            @Override
                            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
                            }

                            @Override
                            public void onTerminate() {
                                //加载完成
                                view.hideLoading();
                            }
                        }))
                        .subscribe(new Consumer<AgentIncomeDetailRsp>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull AgentIncomeDetailRsp rsp) throws Exception {
                                //view控制
                                view.hideLoading2();
                                adapter.loadMoreComplete();

                                // Stored before the data changes, so the field holds the latest
                                // successful request's cursor even when no more data follows.
                                IncomeDetailPresenter.this.cursorId = cursorId;

                                //首次加载才清除数据
                                if (cursorId == 0) {
                                    // A first page replaces whatever was shown before, even when
                                    // it is empty.
                                    mData.clear();
                                    if (rsp.getContent() != null && rsp.getContent().size() > 0) {
                                        mData.addAll(rsp.getContent());
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    if (rsp.getContent() != null && rsp.getContent().size() > 0) {
                                        mData.addAll(rsp.getContent());
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                                hasMoreData = rsp.isHasMoreData();
                                // Example: a page whose last detail has balance-detail id 77, with
                                // hasMoreData true, sets cursorId to 77; with hasMoreData false
                                // the cursor stays at the requested value.
                                if (hasMoreData) {
                                    //仍存在数据
                                    IncomeDetailPresenter.this.cursorId = mData.get(mData.size() - 1).getAgentBalanceDetailId();
                                } else {
                                    adapter.loadMoreEnd(true);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull Throwable e) throws Exception {

                                // Only ApiException errors show their message as a toast; every
                                // error clears the secondary loading indicator.
                                if (e instanceof ApiException) {
                                    ToastManager.INSTANCE.showTextToast(((ApiException) e).getErrorMessage());
                                }
                                // Checks the requested cursor, so a failed first load or refresh
                                // leaves the footer alone.
                                if (cursorId != 0) {
                                    adapter.loadMoreFail();
                                }
                                view.hideLoading2();
                            }
                        }))
        ;
    }


    @Override
    public long getCursorId() {
        // Callers read this to pass as the cursor of the next loadDetails call.
        return cursorId;
    }
}
