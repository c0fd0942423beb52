/*
 * Declares the contract between an order submission screen and its presenter. The view renders an
 * order summary, a retail product or a product list with a chosen index, and exposes its
 * container. The presenter loads data and holds the order, contact and product state that the view
 * reads back, along with the current selection.
 */
package unnamed;

import android.view.ViewGroup;

import com.solvozo.solvozo.common.entity.Contact;
import com.solvozo.solvozo.common.entity.OrderPurchaseEntity;
import com.solvozo.solvozo.common.entity.RetailSaleProduct;
import com.solvozo.solvozo.common.entity.SubmitOrderShowEntity;
import com.solvozo.solvozo.common.entity.TradeExpressInfoEntity;
import com.solvozo.solvozo.common.httprsp.HomeProductListRsp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public interface OrderSubmitContract {

    interface View extends BaseView {
        void showSubmitOrder(SubmitOrderShowEntity submitOrderShowEntity);

        void showRetailProduct(RetailSaleProduct retailProduct);

        void showProductList(HomeProductListRsp response, int index);

        void setProductIndex(int index);

        ViewGroup getContainer();
    }

    interface Presenter extends StateHolder {
        void loadData();

        void showPurchaseOrder(OrderPurchaseEntity entity);

        void showExpressInfo(TradeExpressInfoEntity expressInfo);

        void showContact(Contact contact);

        int getType();

        OrderPurchaseEntity getPurchaseOrderDraft();

        OrderPurchaseEntity getPurchaseOrder();

        Contact getContact();

        RetailSaleProduct getRetailProduct();

        void setPicPath(String localPicPath);

        void selectProduct(int position);

        DisplayImageOptions getImageOptions();

        void clearSelection();
    }
}
