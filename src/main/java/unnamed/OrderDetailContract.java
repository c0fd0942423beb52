/*
 * Contract between the order detail screen and its presenter. The view renders an OrderDetail for
 * an order type and exposes the container that product rows are added to. The presenter loads the
 * order and holds its id, its detail and the image options, and handles submit.
 */
package unnamed;

import android.view.ViewGroup;

import com.solvozo.solvozo.common.entity.OrderDetail;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public interface OrderDetailContract {
    interface View extends BaseView {

        void showOrderDetail(OrderDetail orderDetail, int orderType);

        ViewGroup getProductContainer();
    }

    interface Presenter extends StateHolder{

        void onSubmitSuccess();

        DisplayImageOptions getImageOptions();

        String getOrderId();

        OrderDetail getOrderDetail();

        void loadOrderDetail();
    }
}
