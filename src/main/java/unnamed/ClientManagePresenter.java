/*
 * Runs the client-management screen: it first loads the product list, picks the product whose id
 * was last saved under a per-user preference key, and then pages that product's clients into the
 * adapter's list. The viewing type chooses between the volume-ordered and the time-based server
 * call, and orderType is passed to both. The field cursorId is shared by every load: zero means a
 * first page that replaces the list, any other value appends, and it advances to the last client's
 * contact id while the server reports more data. A successful list load reports the selected
 * product to the view and saves its id.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.adapter.ClientManageAdapter;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesInfoUtil;
import com.solvozo.solvozo.common.entity.ClientManageEntity;
import com.solvozo.solvozo.common.entity.HomeProductListEntity;
import com.solvozo.solvozo.common.httprsp.ClientManageRsp;
import com.solvozo.solvozo.common.httprsp.HomeProductListRsp;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ClientManagePresenter implements ClientManageContract.Presenter {

    /**
     * Sort-order values for orderType; ORDER_ASC is the default.
     */
    public static final int ORDER_DESC = 0;
    public static final int ORDER_ASC = 1;

    /**
     * Values for type: STATUS_ALL selects fetchClientsOrdered, and any other value selects
     * fetchClientsFiltered.
     */
    public static final int STATUS_ALL = 0;
    public static final int STATUS_SOLD = 1;

    private static final String TAG = ClientManagePresenter.class.getSimpleName();
    private ClientManageContract.View view;
    private ClientManageAdapter adapter;
    /**
     * List handed to the adapter at construction; loadData changes it and then calls
     * notifyDataSetChanged.
     */
    private List<ClientManageEntity> mData;

    private ClientManageModel model;

    /**
     * 根据产品id 列出对应的统计值和用户列表
     */
    private String selectedProductId;
    /**
     * 此用户的产品列表
     */
    private List<HomeProductListEntity> products;
    /**
     * 用于记录选择的产品
     */
    private int selectedIndex;
    /**
     * Per-user preference key, built from the logged-in user's id, under which the selected
     * product id is saved after each successful list load and from which loadProducts reads it
     * back.
     */
    private String selectionKey;


    /**
     * 是否仍存在数据
     */
    private boolean hasMoreData = false;

    /**
     * 用于标记排序 0 降序 1 升序
     */
    private int orderType = ORDER_ASC;

    /**
     * 分页游标
     */
    private long cursorId = 0;

    /**
     * 用于标记查看方式 0 表示根据成交量查看 1.根据时间查看
     */
    private int type = 1;

    public ClientManagePresenter(ClientManageContract.View view) {
        this.view = view;

        model = new ClientManageModel();
        mData = new ArrayList<>();

        adapter = new ClientManageAdapter(mData);


        selectionKey = HKApplication.getInstance().getUser_2().getId() + "_client_manage_select_product_id";
    }

    @Override
    public void restoreState(Bundle bundle) {
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public ClientManageAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void loadProducts() {
        // showLoading3 runs when the product request is subscribed and dismissLoading2 when it
        // terminates; errors go to the shared finishErrorHandler.
        view.addDisposable(ServerApi.getHomeProductList()
                .compose(LoadingTransformer.withLoading(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        //UI层控制

                        view.showLoading3();
                    }

                    @Override
                    public void onTerminate() {
                        //加载完成
                        view.dismissLoading2();
                    }
                }))
                .subscribe(new Consumer<HomeProductListRsp>() {
                               @Override
                               public void accept(HomeProductListRsp homeProductListRsp) throws Exception {
                                   if (homeProductListRsp.getContent() != null && homeProductListRsp.getContent().size() > 0) {
                                       products = homeProductListRsp.getContent();
                                       String tmpResult = SharedPreferencesInfoUtil.getInstance()
                                               .loadStringSharedPreference(selectionKey);
                                       // When the saved id matches no product, selectedIndex keeps
                                       // its previous value, which is 0 on a fresh presenter.
                                       // Example: a saved id that matches the third product sets
                                       // selectedIndex to 2.
                                       if (StringUtil.isNotEmpty(tmpResult)) {
                                           for (int i = 0; i < products.size(); i++) {
                                               if (products.get(i).getId().equals(tmpResult)) {
                                                   selectedIndex = i;
                                                   break;
                                               }
                                           }
                                       }
                                       // The product id must be set before loadFirstPage, because
                                       // every list request is sent for selectedProductId.
                                       selectedProductId = products.get(selectedIndex).getId();
                                       view.onProductListLoaded(homeProductListRsp, selectedIndex);
                                       //加载完产品后再加载页面
                                       loadFirstPage();

                                   } else {
                                       // An empty product list leaves nothing to show, so the
                                       // screen is closed; the cast requires the view's context to
                                       // be an Activity.
                                       ToastManager.INSTANCE.showTextToast(view.getContext().getString(R.string.get_extra_fail));
                                       ((Activity) view.getContext()).finish();
                                   }
                               }
                           }
                        , new ErrorConsumers(view.getContext()).finishErrorHandler
                ));
    }

    /**
     * 加载页面首页数据
     */
    @Override
    public void loadFirstPage() {
        // Does not reset the cursor, so callers that want a fresh list call resetCursor first, as
        // selectProduct does.
        loadData(true);
    }

    /**
     * 加载客户列表
     */
    @Override
    public void loadData(boolean loading) {
        // The full-screen loading indicator is shown only for a first page requested with loading
        // true, not for load-more calls.
        if (loading && cursorId == 0) {
            view.showLoading2();
        }
        // Cancels the subscription registered under TAG before the new request is registered under
        // the same TAG below.
        view.cancelDisposable(TAG);
        view.addDisposable(
                (type == STATUS_ALL ?
                        model.fetchClientsOrdered(selectedProductId, orderType, cursorId)
                        : model.fetchClientsFiltered(selectedProductId, orderType, cursorId))
                        .compose(LoadingTransformer.withLoading(new LoadingTransformer.LoadingCallback() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                            }

                            @Override
                            public void onTerminate() {
                                //加载完成
                                view.hideLoading();
                            }
                        }))
                        .subscribe(new Consumer<ClientManageRsp>() {
                                       @Override
                                       public void accept(@io.reactivex.annotations.NonNull ClientManageRsp clientManageRsp) throws Exception {
                                           //view控制
                                           view.hideLoading2();
                                           adapter.loadMoreComplete();

                                           view.getLoadingLayout().showContent();
                                           // Cursor 0 means a first page: its content replaces the
                                           // list, and an empty page clears the list and shows the
                                           // empty-state title; later pages only append.
                                           if (cursorId == 0) {
                                               //首次加载才清除数据
                                               if (clientManageRsp.getContent() != null && clientManageRsp.getContent().size() > 0) {
                                                   //设置首页数据
                                                   mData.clear();
                                                   mData.addAll(clientManageRsp.getContent());
                                                   adapter.notifyDataSetChanged();
                                               } else {
                                                   mData.clear();
                                                   adapter.notifyDataSetChanged();
                                                   view.getLoadingLayout().showEmptyTitle("还没有成交的客户");
                                               }
                                           } else {
                                               if (clientManageRsp.getContent() != null && clientManageRsp.getContent().size() > 0) {
                                                   mData.addAll(clientManageRsp.getContent());
                                                   adapter.notifyDataSetChanged();
                                               }
                                           }

                                           hasMoreData = clientManageRsp.isHasMoreData();
                                           // Example: a page whose last client has contact id 318,
                                           // with hasMoreData true, sets cursorId to 318, so the
                                           // next loadData asks from there; otherwise the footer
                                           // shows its end state and cursorId stays as sent.
                                           if (hasMoreData) {
                                               //仍存在数据
                                               cursorId = mData.get(mData.size() - 1).getContactId();
                                           } else {
                                               adapter.loadMoreEnd(true);
                                           }
                                           // Because the selection is reported and saved only
                                           // here, a product is remembered only after its client
                                           // list has loaded successfully.
                                           view.onProductSelected(selectedIndex,products.get(selectedIndex));
                                           SharedPreferencesInfoUtil.getInstance().saveSharedPreferences(selectionKey,selectedProductId);
                                       }
                                   }
                                , new Consumer<Throwable>() {
                                    @Override
                                    public void accept(@io.reactivex.annotations.NonNull Throwable e) throws Exception {
                                        if (e instanceof ApiException) {
                                            ToastManager.INSTANCE.showTextToast(((ApiException) e).getErrorMessage());
                                        }
                                        // A failed first page shows an error layout whose listener
                                        // reloads it; a failed later page marks the adapter's
                                        // load-more as failed.
                                        if (cursorId != 0) {
                                            adapter.loadMoreFail();
                                        } else {
                                            view.getLoadingLayout().showErrorTop(emptyRetryListener);
                                        }
                                        view.hideLoading2();
                                    }
                                })
                , TAG);
    }

    /**
     * Retries a failed first page; the cursor is still 0 in that case, so loadFirstPage fetches
     * the first page again.
     */
    private View.OnClickListener emptyRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadFirstPage();
        }
    };

    @Override
    public void selectProduct(int selectedIndex) {
        // The index must be valid for the products list loaded by loadProducts; the cursor is
        // reset so that the new product's clients replace the old ones.
        this.selectedIndex = selectedIndex;
        selectedProductId = products.get(selectedIndex).getId();
        resetCursor();
        loadFirstPage();//选定后刷新页面
    }

    @Override
    public boolean isHasMoreData() {
        return hasMoreData;
    }



    @Override
    public void setOrderType(int orderType) {
        // setOrderType and setType only store values that the next loadData uses; neither resets
        // the cursor nor reloads.
        this.orderType = orderType;
    }

    @Override
    public void setType(int order_num) {
        this.type = order_num;
    }

    @Override
    public void resetCursor() {
        cursorId = 0;
    }

}
