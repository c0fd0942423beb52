/*
 * Drives a stock detail screen: it loads the product list, picks a product tab, then fetches that
 * product's current stock and its stock flow in pages of 20. The chosen product is remembered per
 * user in shared preferences and restored on the next product list load. Flow rows go into
 * cachedFlowData when a tab loads and reach the visible mData only when setRefreshing(false)
 * copies them; load-more pages go straight into both lists. getFilter must run before any load
 * finishes, because the success handlers notify flowAdapter, which getFilter creates.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.R;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesInfoUtil;
import com.solvozo.solvozo.common.entity.HomeProductListEntity;
import com.solvozo.solvozo.common.entity.StockCurrentDetail;
import com.solvozo.solvozo.common.entity.StockFlowDetail;
import com.solvozo.solvozo.common.httprsp.HomeProductListRsp;
import com.solvozo.solvozo.common.httprsp.StockCurrentDetailRsp;
import com.solvozo.solvozo.common.httprsp.StockFlowDetailRsp;

import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class StockDetailPresenter implements HomeProductListContract.HomeProductListPresenter {
    private HomeProductListContract.HomeProductListView view;
    private StockDetailModel repository;

    /**
     * Index into productList of the chosen tab; it starts at 0 and keeps its old value when the
     * saved product id is not found.
     */
    private int selectedIndex;

    private boolean noMoreData = false;
    private String selectedProductId;
    /**
     * Page number sent with each flow request; it starts at 0, showEmpty sets it to 1 and
     * hideLoading adds one.
     */
    private int pageNo;
    private List<HomeProductListEntity> productList;

    private StockFlowAdapter flowAdapter;
    private List<StockFlowDetail> mData;
    private List<StockCurrentDetail> currentDetails;

    /**
     * Holds the current product's flow rows, the first page plus any load-more pages;
     * setRefreshing(false) appends them to mData.
     */
    private List<StockFlowDetail> cachedFlowData;

    public StockDetailPresenter(HomeProductListContract.HomeProductListView view) {
        this.view = view;
        repository = new StockDetailModel();
        mData = new ArrayList<>();
        cachedFlowData = new ArrayList<>();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public StockFlowAdapter getFilter() {
        // Created on the first call from the view's context and the shared mData; later calls
        // return the same adapter.
        if (flowAdapter == null) {
            flowAdapter = new StockFlowAdapter(view.getContext(), mData);
        }
        return flowAdapter;
    }

    @Override
    public void showEmpty() {
        pageNo = 1;
    }

    @Override
    public void hideLoading() {
        pageNo++;
    }

    @Override
    public void loadData() {
        // Once a product is chosen, only its stock and flow are reloaded; otherwise the product
        // list is fetched first, and it then loads the flow.
        if (StringUtil.isNotEmpty(selectedProductId)) {//同一次操作中直接加载
            loadStockFlow();
        } else {//请求全部产品和库存信息
            loadProductList();
        }
    }

    private void loadProductList() {
        view.addDisposable(ServerApi.getHomeProductList()
                .compose(LoadingTransformer.withCallback(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.showLoading2();
                    }

                    @Override
                    public void onTerminate() {

                    }
                }))
                .subscribe(new Consumer<HomeProductListRsp>() {
                    @Override
                    public void accept(@NonNull HomeProductListRsp homeProductListRsp) throws Exception {
                        if (homeProductListRsp.getContent() != null && homeProductListRsp.getContent().size() > 0) {
                            productList = homeProductListRsp.getContent();
                            // loadStockFlow writes this per-user key after each successful load.
                            String productId = SharedPreferencesInfoUtil.getInstance().loadStringSharedPreference(HKApplication.getInstance().getUser_2().getId() + "_stock_detail_select_product_id");
                            if (StringUtil.isNotEmpty(productId)) {
                                for (int i = 0; i < productList.size(); i++) {
                                    if (productList.get(i).getId().equals(productId)) {
                                        selectedIndex = i;
                                        break;
                                    }
                                }
                            }
                            // For example, if the saved id matches the third product,
                            // selectedIndex becomes 2; with no match the previous index is used,
                            // so it must still fall inside the new list.
                            selectedProductId = productList.get(selectedIndex).getId();

                            view.showProductList(homeProductListRsp, selectedIndex);
                            loadStockFlow();

                        } else {
                            // An empty or missing list shows a failure toast and finishes the
                            // hosting activity, which requires the view's context to be an
                            // Activity.
                            ToastManager.INSTANCE.showTextToast(view.getContext().getString(R.string.get_extra_fail));
                            ((Activity) view.getContext()).finish();
                        }
                    }
                }, new ErrorConsumers(view.getContext()).finishErrorHandler));
    }

    private void loadStockFlow() {
        view.addDisposable(repository.getCurrentDetail(selectedProductId)
                .flatMap(new Function<StockCurrentDetailRsp, ObservableSource<StockFlowDetailRsp>>() {
                    @Override
                    public ObservableSource<StockFlowDetailRsp> apply(StockCurrentDetailRsp stockFlowRsp) throws Exception {
                        currentDetails = stockFlowRsp.getContent();
                        return repository.getFlowDetail(selectedProductId, pageNo, 20);
                    }
                })
                .onTerminateDetach()
                .compose(LoadingTransformer.withCallback(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.showLoading2();
                    }

                    @Override
                    public void onTerminate() {
                        view.hideLoading();
                    }
                }))
                .subscribe(new Consumer<StockFlowDetailRsp>() {
                    @Override
                    public void accept(StockFlowDetailRsp stockFlowRsp) throws Exception {
                        // A null current-detail list gives only a toast, and the lists and saved
                        // tab stay unchanged.
                        if (currentDetails == null) {
                            ToastManager.INSTANCE.showTextToast(view.getContext().getString(R.string.get_extra_fail));
                        } else {

                            view.showCurrentDetails(currentDetails);
                            // mData is emptied and the new page goes only into cachedFlowData; the
                            // rows appear when setRefreshing(false) copies the cache.
                            mData.clear();
                            cachedFlowData.clear();
                            List<StockFlowDetail> data = stockFlowRsp.getContent();

                            if (data != null) {
                                cachedFlowData.addAll(data);
                            }
                            // Fewer than 20 rows marks the last page, so 12 rows sets noMoreData;
                            // a null list leaves it false.
                            noMoreData = data != null && data.size() < 20;

                            flowAdapter.notifyDataSetChanged();
                            view.updateItem(selectedIndex, productList.get(selectedIndex));//更新数据列表中的库存

                            SharedPreferencesInfoUtil.getInstance().saveSharedPreferences(HKApplication.getInstance().getUser_2().getId() + "_stock_detail_select_product_id", selectedProductId);//记录选择的tab
                        }

                    }
                }, ErrorConsumers.toastErrorHandler));
    }

    @Override
    public void onFilterChanged() {//加载更多流水
        // pageNo is not advanced here; only hideLoading increases it.
        view.addDisposable(repository.getFlowDetail(selectedProductId, pageNo, 20)
                .compose(LoadingTransformer.defaultTransformer())
                .subscribe(new Consumer<StockFlowDetailRsp>() {
                    @Override
                    public void accept(StockFlowDetailRsp stockFlowRsp) throws Exception {
                        List<StockFlowDetail> data = stockFlowRsp.getContent();
                        if (data != null && data.size() > 0) {
                            mData.addAll(data);
                            cachedFlowData.addAll(data);
                            // Pull loading stays on only after a full page of 20: 20 rows keep it
                            // on, while 7 rows turn it off and set noMoreData.
                            view.setPullLoadEnable(data.size() == 20);
                            noMoreData = data.size() < 20;

                            flowAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page ends paging without changing either list.
                            view.setPullLoadEnable(false);
                            noMoreData = true;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        if (throwable instanceof ApiException) {
                            ToastManager.INSTANCE.showTextToast(((ApiException) throwable).getErrorMessage());
                        }
                        // A failed page steps pageNo back by one, for example from 4 to 3, which
                        // cancels one hideLoading step.
                        pageNo--;
                    }
                }));
    }

    @Override
    public void selectTab(int index) {
        // Switching tabs resets pageNo to 1 through showEmpty before loading the new product;
        // productList must already be loaded.
        selectedIndex = index;
        selectedProductId = productList.get(selectedIndex).getId();
        showEmpty();

        loadStockFlow();
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        if (isRefreshing) {//刷新从第一页重新加载
            // Only the visible list is cleared; cachedFlowData keeps its rows for the later copy.
            mData.clear();
            flowAdapter.notifyDataSetChanged();
            view.setPullLoadEnable(false);
        } else {// 取消刷新。显示新加载的数据
            // Appends the cache to whatever mData holds, and pull loading is re-enabled only when
            // the last page was full.
            mData.addAll(cachedFlowData);
            flowAdapter.notifyDataSetChanged();

            if (!noMoreData) {
                view.setPullLoadEnable(true);
            }
        }
    }
}
