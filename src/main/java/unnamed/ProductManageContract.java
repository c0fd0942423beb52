/*
 * Declares the contract between a product-management list screen and its presenter: the presenter
 * loads products, owns the list adapter, reports the list type and handles item clicks.
 */
package unnamed;

import com.solvozo.solvozo.adapter.ProductManageAdapter;
import com.solvozo.solvozo.common.entity.ProdNoAgentProductManagerEntity;

public interface ProductManageContract {
    interface ProductManageView extends BaseView {
    }
    interface Presenter extends StateHolder {
        void loadProducts();
        ProductManageAdapter getAdapter();
        int getType();
        void onProductClick(ProdNoAgentProductManagerEntity o);
    }
}
