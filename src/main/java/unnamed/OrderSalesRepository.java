/*
 * Offers two ways to fetch sales orders. One hands back the apiService observable directly. The
 * other, getOrderSales, makes a blocking ServerApi call when subscribed and decodes the result
 * through emitResponse.
 */
package unnamed;

import com.solvozo.solvozo.common.network.httprsp.OrderSalesRsp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class OrderSalesRepository extends BaseApiPresenter {

    /**
     * 获取订单信息
     */
    Observable<OrderSalesRsp> requestOrderSales(String userId, String status, int pageNum, int pageSize) {
        // Returns the apiService observable directly, without the emitResponse step that
        // getOrderSales below uses.
        return apiService.fetchOrderSales(userId, status, pageNum, pageSize);
    }

    /**
     * 获取订单信息
     */
    Observable<OrderSalesRsp> getOrderSales(String mobilePhone, String status, final int pageNumber, final int pageSize) {
        // The request is repeated on each subscription. The trailing true picks the four-argument
        // emitResponse defined in BaseApiPresenter.
        return Observable.create(new ObservableOnSubscribe<OrderSalesRsp>() {
            @Override
            public void subscribe(ObservableEmitter<OrderSalesRsp> emitter) throws Exception {
                String rspValue = ServerApi.getAllSales(pageNumber, pageSize);
                emitResponse(emitter, rspValue, OrderSalesRsp.class, true);
            }
        });
    }
}
