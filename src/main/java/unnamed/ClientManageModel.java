/*
 * Wraps the two client-list server calls, one for each viewing mode, as Observables that take a
 * product id, a sort order and a paging cursor. Each request runs only when, and each time, its
 * Observable is subscribed, and its string result is passed with ClientManageRsp.class to the
 * inherited emitResponse.
 */
package unnamed;

import com.solvozo.solvozo.common.httprsp.ClientManageRsp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

public class ClientManageModel extends BaseApiPresenter {
    /**
     * 根据成交量查看 排序方式
     */
    Observable<ClientManageRsp> fetchClientsOrdered(final String productId, final int orderType, final long cursorId) {
        return Observable.create(new ObservableOnSubscribe<ClientManageRsp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<ClientManageRsp> emitter) throws Exception {
                // This synchronous call runs inside subscribe on the subscribing thread, so the
                // caller's scheduling decides which thread it runs on.
                final String result = ServerApi.getContactsByNum(productId, orderType, cursorId);

                emitResponse(emitter, result, ClientManageRsp.class, true);
            }
        });
    }

    /**
     * 根据时间查看 排序方式
     */
    Observable<ClientManageRsp> fetchClientsFiltered(final String productId, final int orderType, final long cursorId) {

        return Observable.create(new ObservableOnSubscribe<ClientManageRsp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<ClientManageRsp> emitter) throws Exception {
                final String result = ServerApi.getContactsByTime(productId, orderType, cursorId);

                emitResponse(emitter, result, ClientManageRsp.class, true);
            }
        });
    }
}
