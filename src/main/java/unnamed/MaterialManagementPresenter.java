/*
 * Presenter for a material list that can be filtered by product. loadFirstPage fetches the product
 * list, hands it to the view, picks the selected index for the current productId and then calls
 * setPage(1). setPage fetches one page of materials for productId through MaterialListModel and
 * writes the rows into mData, the list the adapter was built with. selectProduct changes
 * productId, clears the rows and runs loadFirstPage again. page, hasMoreData and productList hold
 * the paging and filter state that these calls share.
 */
package unnamed;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.adapter.MaterialManagementAdapter;
import com.solvozo.solvozo.common.Util.AppUtil;
import com.solvozo.solvozo.common.entity.HomeProductListEntity;
import com.solvozo.solvozo.common.entity.MaterialListEntity;
import com.solvozo.solvozo.common.httprsp.HomeProductListRsp;
import com.solvozo.solvozo.common.httprsp.MaterialListRsp;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MaterialManagementPresenter implements  MaterialManagementContract.Presenter{
    private MaterialManagementAdapter adapter;
    private MaterialManagementContract.View view;
    private MaterialListModel model;
    /**
     * Built once in the constructor and handed to the adapter. It is only changed with clear and
     * addAll, each followed by notifyDataSetChanged, so the adapter and the rows stay in step.
     */
    private List<MaterialListEntity> mData;
    /**
     * Stays false until the first successful material response sets it from rsp.isHasMoreData().
     */
    private boolean hasMoreData = false;
    /**
     * After a successful load this is the next page to request if more data exists, or else the
     * page just loaded. A failed load leaves it unchanged.
     */
    private int page = 1;
    /**
     * An empty string means no product filter. selectProduct sets it, and every material fetch
     * sends it.
     */
    private String productId = "";
    /**
     * Stays null until loadFirstPage receives a non-empty product list. Both failure paths of
     * loadFirstPage finish the activity only while it is still null.
     */
    private List<HomeProductListEntity> productList ;

    public MaterialManagementPresenter(MaterialManagementContract.View view) {
        this.view = view;
        model = new MaterialListModel();
        mData = new ArrayList<>();
        adapter = new MaterialManagementAdapter(mData,this);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public MaterialManagementAdapter getAdapter() {
        return adapter;
    }

    @Override
    public boolean isHasMoreData() {
        return hasMoreData;
    }

    @Override
    public void setPage(final int page) {
        // The field page is written only in the success handler, so a failed request leaves the
        // paging position where it was. onTerminate stops the refresh indicator on success and on
        // error alike.
        view.addDisposable(model.fetchMaterials(page,productId)
                .compose(LoadingTransformer.create(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onTerminate() {
                        view.stopRefreshing();
                    }
                }))
                .subscribe(new Consumer<MaterialListRsp>() {
                    @Override
                    public void accept(@NonNull MaterialListRsp rsp) throws Exception {
                        // Ends the adapter's load-more state before the rows are touched, on empty
                        // responses as well.
                        adapter.loadMoreComplete();
                        MaterialManagementPresenter.this.page = page;
                        view.enableRefreshAndLoadMore();
                        // Page 1 replaces the rows and later pages append. An empty page 1 keeps
                        // the old rows and only calls setLoadingLayoutVisible(false). An empty later page
                        // changes nothing.
                        if (MaterialManagementPresenter.this.page == 1){
                            if (rsp.getContent()!=null&&rsp.getContent().size()>0){
                                mData.clear();
                                mData.addAll(rsp.getContent());
                                adapter.notifyDataSetChanged();
                                view.setLoadingLayoutVisible(true);
                            }else{
                                view.setLoadingLayoutVisible(false);
                            }
                        }else{
                            if (rsp.getContent()!=null&&rsp.getContent().size()>0){
                                mData.addAll(rsp.getContent());
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Example: setPage(2) succeeds with hasMoreData true, so page becomes 3.
                        // With false, page stays 2 and the adapter is told there is nothing more
                        // to load.
                        hasMoreData = rsp.isHasMoreData();
                        if (hasMoreData){
                            MaterialManagementPresenter.this.page++;
                        }else{
                            adapter.loadMoreEnd(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        if (e instanceof ApiException) {
                            ToastManager.INSTANCE.showTextToast(((ApiException) e).getErrorMsg());
                        }
                        // The check reads the requested page, not the field. The field still holds
                        // the value from the last successful load.
                        if (page!=1){
                            adapter.loadMoreFail();
                        }
                        view.enableRefreshAndLoadMore();
                    }
                }));
    }

    @Override
    public void loadFirstPage() {
        // Fetches the product list first, because both the selected index and the material request
        // depend on it.
        view.addDisposable(ServerApi.getHomeProductList()
                .compose(LoadingTransformer.create(new LoadingTransformer.LoadingCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onTerminate() {
                view.hideLoading();
            }
        }))
                .subscribe(new Consumer<HomeProductListRsp>() {
                    @Override
                    public void accept(@NonNull HomeProductListRsp rsp) throws Exception {
                        if (rsp.getContent()!=null&&rsp.getContent().size()>0){
                            productList = rsp.getContent();
                            view.onMaterialsLoaded(rsp);
                            // An empty productId sends 0. Otherwise it sends the 1-based position
                            // of the matching product; a match at index 2 gives 3. If no product
                            // matches, setSelectedIndex is not called.
                            if (productId.equals("")){
                                view.setSelectedIndex(0);
                            }else {
                                for (int j = 0; j < productList.size(); j++) {
                                    if (productList.get(j).getId().equals(productId)){
                                        view.setSelectedIndex(j+1);
                                    }
                                }
                            }
                            view.hideLoading();
                            // The first material page is requested only after the product list and
                            // the selected index have been applied. An empty or failed product
                            // response never reaches this call.
                            setPage(1);
                        }else{
                            ToastManager.INSTANCE.showTextToast(view.getContext().getString(R.string.get_extra_fail));
                            // A failed reload after an earlier success keeps the old productList
                            // and the screen stays open. The activity closes only when nothing was
                            // ever loaded.
                            if (productList==null){
                                ((Activity)view).finish();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (e instanceof ApiException) {
                            ToastManager.INSTANCE.showTextToast(((ApiException) e).getErrorMsg());
                        }
                        // Same rule as the empty-response branch: close the screen only if no
                        // product list was ever received.
                        if (productList==null){
                            ((Activity)view).finish();
                        }
                    }
                }));
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        // true shows the loading dialog and false hides it. Neither call changes any paging state.
        if (enable){
            view.showLoadingDialog();
        }else{
            view.hideLoading();
        }
    }

    @Override
    public void updateState(boolean isXt,boolean isMp) {
        // Builds a bottom dialog from the dialog_material_save layout. isXt without isMp hides the
        // space and the title text, isMp without isXt hides the space and the message text, and
        // both true or both false leave everything visible.
        final BottomShareDialog dialog = new BottomShareDialog(view.getContext(),R.style.bottom_share_dialog);
        DialogMaterialSaveBinding binding = DataBindingUtil.inflate(LayoutInflater.from(view.getContext()),R.layout.dialog_material_save,null,false);
        if (isXt&&!isMp){
            binding.space.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
        }else if(!isXt&&isMp){
            binding.space.setVisibility(View.GONE);
            binding.messageText.setVisibility(View.GONE);
        }
        // Calls AppUtil.openWx with the view's context, then dismisses the dialog.
        binding.saveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.openWx(view.getContext());
                dialog.dismiss();
            }
        });
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }

    /**
     * Position -1 clears the filter. Any other position indexes productList, which must already be
     * loaded. The old rows are cleared before loadFirstPage fetches again.
     */
    @Override
    public void selectProduct(int position) {
        if (position == -1){
            productId = "";
        }else{
            productId = productList.get(position).getId();
        }
        // The old rows are cleared and the adapter notified first, so rows for the previous filter
        // are not shown while the new request is running.
        mData.clear();
        adapter.notifyDataSetChanged();
        view.setLoadingLayoutVisible(true);
        view.hideLoading();
        loadFirstPage();
    }
}
