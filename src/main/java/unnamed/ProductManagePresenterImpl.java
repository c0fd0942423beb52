/*
 * Presents a product-management list in one of two modes, chosen by the hosting fragment's
 * product_manage_type argument: 1 loads agent products, and any other value loads non-agent
 * products. Both loads share one item list that the adapter was built around, so results are
 * written into that list in place and the adapter is notified. restoreState must run before
 * loadProducts, or the mode stays at its default 0 and the non-agent branch is taken. The
 * non-agent response is also kept, so that later item clicks can check the activation flag it
 * carries.
 */
package unnamed;

import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solvozo.solvozo.adapter.ProductManageAdapter;
import com.solvozo.solvozo.base.BaseFragment;
import com.solvozo.solvozo.common.entity.ProdNoAgentProductManagerAllEntity;
import com.solvozo.solvozo.common.entity.ProdNoAgentProductManagerEntity;
import com.solvozo.solvozo.common.httprsp.ProdAgentProductManagerRsp;
import com.solvozo.solvozo.mvp.home.home.product.selectlevel.SelectLevelActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class ProductManagePresenterImpl implements ProductManageContract.Presenter {
    private ProductManageContract.ProductManageView view;
    private ProductManageRepository repository;
    /**
     * Backing list handed to the adapter in the constructor; loads clear and refill it but never
     * reassign it, so the adapter keeps seeing the same instance.
     */
    private ArrayList<MultiItemEntity> items;
    private ProductManageAdapter adapter;
    private int manageType;

    /**
     * Set only by a non-empty non-agent load, and read by onProductClick to choose between the
     * level picker and the activation dialog.
     */
    private ProdNoAgentProductManagerAllEntity noAgentProductData;

    public ProductManagePresenterImpl(ProductManageContract.ProductManageView view) {
        this.view = view;
        repository = new ProductManageRepository();
        items = new ArrayList<>();
        adapter = new ProductManageAdapter(items, this.view.getContext(), this);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // The view must be a BaseFragment with arguments, or this cast fails.
        manageType = ((BaseFragment)view).getArguments().getInt("product_manage_type");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public int getType() {
        return manageType;
    }

    @Override
    public ProductManageAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void loadProducts() {
        if (manageType == 1) {
            loadAgentProducts();
        } else {
            loadNoAgentProducts();
        }
    }

    @Override
    public void onProductClick(ProdNoAgentProductManagerEntity o) {
        // An activated account goes on to pick a level for the clicked product. Otherwise the
        // activation dialog opens for the product id and name that the response reports as not
        // activated, not for the clicked item.
        if (noAgentProductData.isActivite()) {
            SelectLevelActivity.start(view.getContext(), 1, o.getId(), o.getName());
        } else {
            AppDialogs.showOrderActive(view.getContext(), noAgentProductData.getNoActiviteProductId(), noAgentProductData.getNoActiviteProductName());
        }
    }

    private void loadAgentProducts() {
        view.addDisposable(repository.fetchAgentProducts()
                .compose(LoadingTransformer.withLoading(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.showLoading2();
                    }

                    @Override
                    public void onTerminate() {
                        view.hideLoading();
                    }
                }))
                .subscribe(new Consumer() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        handleAgentProducts((ProdAgentProductManagerRsp) o);
                    }
                    private void handleAgentProducts(ProdAgentProductManagerRsp response) throws Exception {
                        // A null or empty content list leaves the previous items on screen rather
                        // than clearing them.
                        if (response.getContent() != null && response.getContent().size() > 0) {
                            items.clear();
                            items.addAll(response.getContent());
                            adapter.clearAnimations();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, ErrorConsumers.toastErrorHandler));
    }

    private void loadNoAgentProducts() {
        view.addDisposable(repository.fetchNoAgentProducts()
                .compose(LoadingTransformer.withLoading(new LoadingTransformer.LoadingCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.showLoading2();
                    }

                    @Override
                    public void onTerminate() {
                        view.hideLoading();
                    }
                }))
                .subscribe(new Consumer() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        handleNoAgentProducts((ProdNoAgentProductManagerAllEntity) o);
                    }

                    private void handleNoAgentProducts(ProdNoAgentProductManagerAllEntity response) throws Exception {
                        // Only a non-empty result replaces noAgentProductData, so an empty
                        // response keeps the earlier activation state and items.
                        if (response.getNoAgentProducts() != null && response.getNoAgentProducts().size() > 0) {
                            noAgentProductData = response;
                            items.clear();
                            items.addAll(response.getNoAgentProducts());
                            adapter.clearAnimations();
                            adapter.notifyDataSetChanged();
                            adapter.setActivite(response.isActivite());
                        }
                    }
                }, ErrorConsumers.toastErrorHandler));
    }
}
