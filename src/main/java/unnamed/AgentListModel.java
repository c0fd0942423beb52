/*
 * Wraps two blocking ServerApi agent-list requests in RxJava Observables that each yield one
 * parsed QueryWholesaleAgentsRsp: a plain paged query and a keyword search. Both use the response
 * handling inherited from BaseApiPresenter, so the only difference for a caller is whether a
 * search key is passed.
 */
package unnamed;

import com.solvozo.solvozo.common.httprsp.QueryWholesaleAgentsRsp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class AgentListModel extends BaseApiPresenter {

    /**
     * Nothing is sent when this method returns: Observable.create runs the request inside
     * subscribe, once per subscription, so subscribing twice sends it twice.
     */
    Observable<QueryWholesaleAgentsRsp> queryWholesaleAgents(final String userId,
                                                             final String productType,
                                                             final String productId,
                                                             final int pageIndex,
                                                             final int pageSize) {
        return Observable.create(new ObservableOnSubscribe<QueryWholesaleAgentsRsp>() {
            @Override
            public void subscribe(ObservableEmitter<QueryWholesaleAgentsRsp> e) throws Exception {
                String response = ServerApi.queryWholesaleAgents(userId, productType, productId, pageIndex, pageSize);
                // The inherited emitResponse parses the raw response string into
                // QueryWholesaleAgentsRsp and pushes it to the emitter, with the same trailing
                // true flag the search variant passes.
                emitResponse(e, response, QueryWholesaleAgentsRsp.class, true);
            }
        });
    }

    Observable<QueryWholesaleAgentsRsp> searchWholesaleAgents(final String userId,
                                                              final String productType,
                                                              final String productId,
                                                              final int pageIndex,
                                                              final int pageSize,
                                                              final String key) {
        return Observable.create(new ObservableOnSubscribe<QueryWholesaleAgentsRsp>() {
            @Override
            public void subscribe(ObservableEmitter<QueryWholesaleAgentsRsp> e) throws Exception {
                String response = ServerApi.searchWholesaleAgents(userId, productType, productId, pageIndex, pageSize, key);
                emitResponse(e, response, QueryWholesaleAgentsRsp.class, true);
            }
        });
    }

}
