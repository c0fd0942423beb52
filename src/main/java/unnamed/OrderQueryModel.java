/*
 * Two ways to query orders. fetchOrderQueryRsp calls apiService directly with every argument.
 * createOrderQueryObservable defers the request until subscription, builds the URL from status,
 * page and pageSize only, and emits an OrderQueryRsp through emitResponse with its last flag set
 * to true.
 */
package unnamed;

import com.solvozo.solvozo.common.network.httprsp.OrderQueryRsp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class OrderQueryModel extends BaseApiPresenter {
    Observable<OrderQueryRsp> fetchOrderQueryRsp(String userId, String type, Integer status, Integer page, Integer pageSize){
        return apiService.queryOrders(userId, type, status, page, pageSize);
    }

    Observable<OrderQueryRsp> createOrderQueryObservable(final String userId , final String type,
                                                         final Integer status, final Integer page, final Integer pageSize){
        return Observable.create(new ObservableOnSubscribe<OrderQueryRsp>() {
            @Override
            public void subscribe(ObservableEmitter<OrderQueryRsp> e) throws Exception {
                String url = ServerApi.getOrderList(status, page, pageSize);
                // Runs again on each subscription, so retrying re-reads the same page and status
                // that were captured when the Observable was created.
                emitResponse(e, url, OrderQueryRsp.class, true);
            }
        });

    }
}
