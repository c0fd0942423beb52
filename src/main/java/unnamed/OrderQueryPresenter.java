/*
 * Presenter for the paged order list. The caller sets the status, calls resetPage or nextPage, and
 * then calls loadOrders, which requests 20 orders for the current page and status. A page-1
 * response replaces the rows in mData and later pages append to them, while the view's empty,
 * content and pull-to-load states follow each response. A failed request moves page back by one.
 */
package unnamed;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.common.entity.OrderQuery;
import com.solvozo.solvozo.common.network.httprsp.OrderQueryRsp;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class OrderQueryPresenter implements OrderQueryContract.Presenter {

    private OrderQueryContract.View view;

    private OrderQueryModel model;
    private OrderListAdapter adapter;
    private List<OrderQuery> mData = new ArrayList<>();
    /**
     * Starts at 0, so resetPage must run before the first loadOrders to request page 1.
     */
    private int page ;
    private int mStatus;
    public OrderQueryPresenter(OrderQueryContract.View view) {
        this.view = view;
        this.model = new OrderQueryModel();
    }

    @Override
    public void setStatus(int status){
        mStatus = status;
    }

    @Override
    public void resetPage(){
        page = 1;
    }

    @Override
    public void nextPage(){
        page++;
    }

    @Override
    public OrderListAdapter getAdapter() {
        // Created lazily over mData. getAdapter must run before a load returns content, because
        // onOrdersLoaded calls notifyDataSetChanged on this field directly.
        if (adapter == null) {
            adapter = new OrderListAdapter(view.getContext(), mData);
        }
        return adapter;
    }

    @Override
    public void loadOrders() {
        // The type argument is fixed at "1" and the page size at 20. Only status, page and page
        // size reach the URL built by the model.
        view.addDisposable(model.createOrderQueryObservable(HKApplication.getInstance().getUser_2().getId(), "1", mStatus, page, 20)
                .compose(LoadingTransformer.create(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onTerminate() {
                        view.hideLoading();
                    }
                }))
                .subscribe(new Consumer<OrderQueryRsp>() {
                    @Override
                    public void accept(OrderQueryRsp orderQueryRsp) throws Exception {
                        onOrdersLoaded(orderQueryRsp);
                    }

                    public void onOrdersLoaded(@NonNull OrderQueryRsp rsp) throws Exception {
                        List<OrderQuery> content = rsp.getContent();
                        if (content != null && content.size() > 0) {
                            view.showContentView();
                            if (page == 1) {
                                mData.clear();
                            }
                            mData.addAll(content);
                            //不足20条时没有更多数据，关闭加载更多
                            view.setPullLoadEnable(content.size() == 20);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty page 1 clears any old rows and shows the empty view. An
                            // empty later page keeps the rows and only turns off pull-to-load.
                            if (page == 1) {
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
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        if (e instanceof ApiException) {
                            ToastManager.INSTANCE.showTextToast(((ApiException) e).getErrorMsg());
                        }
                        // Undoes the caller's nextPage so the same page can be requested again.
                        // Example: nextPage moves 2 to 3 and the load fails, so page goes back to
                        // 2. A failure on page 1 leaves page at 0.
                        page--;
                    }
                }));
    }
}
