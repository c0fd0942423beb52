/*
 * Loads sales orders page by page into a ProductListContract view. resetPage and nextPage move
 * pageIndex, and then loadList fetches that page of 20 and either clears and refills or appends to
 * orderList. The lazily created adapter shares orderList, so getAdapter must be called before a
 * successful load, because the success handler notifies the adapter directly. A failed request
 * steps pageIndex back so that the next nextPage asks for the same page again.
 */
package unnamed;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.common.entity.OrderRequest;
import com.solvozo.solvozo.common.network.httprsp.OrderSalesRsp;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class OrderListPresenter implements ProductListContract.Presenter {
    private ProductListContract.View view;
    private ProductListAdapter adapter;
    private List<OrderRequest> orderList = new ArrayList<>();
    private OrderSalesRepository repository;
    /**
     * Starts at 0 until resetPage sets it to 1. nextPage increments it, and only the value 1
     * counts as the first page.
     */
    private int pageIndex;

    public OrderListPresenter(ProductListContract.View view) {
        this.view = view;
        this.repository = new OrderSalesRepository();
    }

    @Override
    public void loadList() {
        view.addDisposable(repository.getOrderSales(
                HKApplication.getInstance().getUser_2().getId(), "1", pageIndex, 20)
                .compose(LoadingTransformer.withLoading(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onTerminate() {
                        view.hideLoading();
                    }
                }))
                .subscribe(new Consumer<OrderSalesRsp>() {
                               @Override
                               public void accept(OrderSalesRsp orderSalesRsp) throws Exception {
                                   List<OrderRequest> content = orderSalesRsp.getContent();
                                   if (content != null && content.size() > 0) {
                                       view.showContentView();
                                       // Page 1 replaces the list, and later pages append to it.
                                       if (pageIndex == 1) {
                                           orderList.clear();
                                       }
                                       orderList.addAll(content);
                                       // A full page of 20 means more may follow, so pull-to-load
                                       // stays on; for example, 13 items on page 3 turn it off.
                                       view.setPullLoadEnable(content.size() == 20);
                                       adapter.notifyDataSetChanged();
                                   } else {
                                       // An empty first page clears any old rows and shows the
                                       // empty view. An empty later page only stops further
                                       // loading.
                                       if (pageIndex == 1) {
                                           if (orderList.size() != 0) {
                                               orderList.clear();
                                               adapter.notifyDataSetChanged();
                                           }
                                           view.showEmptyView();
                                       } else {
                                           view.setPullLoadEnable(false);
                                       }
                                   }
                               }
                           }
                        ,
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                if (throwable instanceof ApiException) {
                                    ToastManager.INSTANCE.showTextToast(((ApiException) throwable).getErrorMessage());
                                }
                                // Undoes the nextPage increment so the failed page is requested
                                // again; after a failed first page, pageIndex becomes 0.
                                pageIndex--;
                            }
                        }));

    }

    @Override
    public ProductListAdapter getAdapter() {
        // Created once over orderList, so the adapter and the presenter always see the same rows.
        if (adapter == null) {
            adapter = new ProductListAdapter(view.getContext(), orderList);
        }
        return adapter;
    }

    @Override
    public void resetPage() {
        pageIndex = 1;
    }

    @Override
    public void nextPage() {
        pageIndex++;
    }
}
