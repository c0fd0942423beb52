/*
 * Wraps order API calls as RxJava Observables. fetchOrderDetailRsp and postOrderAction return
 * apiService calls directly. The other three build a request from ServerApi when subscribed and
 * push the result through emitResponse, inherited from BaseApiPresenter. fetchOrderDetail emits a
 * parsed OrderDetail, while fetchOrderStatus and cancelOrder emit Strings.
 */
package unnamed;

import com.solvozo.solvozo.common.entity.OrderDetail;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;
import com.solvozo.solvozo.common.network.httprsp.OrderDetailRsp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class OrderDetailModel extends BaseApiPresenter {
    Observable<OrderDetailRsp> fetchOrderDetailRsp(String userId, String orderId) {
        return apiService.fetchOrderDetail(userId, orderId);
    }

    Observable<BaseRsp> postOrderAction(String userId, String orderId) {
        return apiService.passOrder(userId, orderId);
    }

    Observable<OrderDetail> fetchOrderDetail(final String userId, final String orderId) {
        // Observable.create defers the work, so nothing is requested until subscription, and each
        // new subscription builds the URL and emits again.
        return Observable.create(new ObservableOnSubscribe<OrderDetail>() {
            @Override
            public void subscribe(ObservableEmitter<OrderDetail> e) throws Exception {
                String url = ServerApi.getOrderDetail(orderId);
                emitResponse(e, url, OrderDetail.class);
            }
        });
    }

    Observable<String> fetchOrderStatus(final String userId, final String orderId) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String url = ServerApi.passOrder(orderId);
                // Called without a target class, so the Observable emits a String and is not
                // parsed into an entity.
                emitResponse(e, url);
            }
        });
    }

    /**
     * Unlike the other methods, this passes the value returned by ServerApi.cancelOrder straight
     * to emitResponse.
     */
    Observable<String> cancelOrder(final String userId, final String orderId) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String rsp = ServerApi.cancelOrder(userId, orderId);
                emitResponse(e, rsp);
            }
        });
    }
}
