/*
 * Wraps two stock server calls as RxJava Observables: the current detail of one stock, and one
 * page of its flow detail. Each call runs inside Observable.create, so it happens only on
 * subscription and once for each subscriber. The raw JSON goes to the inherited emitResponse along
 * with the target response class.
 */
package unnamed;

import com.solvozo.solvozo.common.httprsp.StockCurrentDetailRsp;
import com.solvozo.solvozo.common.httprsp.StockFlowDetailRsp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class StockDetailModel extends BaseApiPresenter {
    Observable<StockCurrentDetailRsp> getCurrentDetail(final String stockCode ) {
        return Observable.create(new ObservableOnSubscribe<StockCurrentDetailRsp>() {
            @Override
            public void subscribe(ObservableEmitter<StockCurrentDetailRsp> e) throws Exception {
                String json = ServerApi.getCurrentStockDetail(stockCode);
                emitResponse(e, json, StockCurrentDetailRsp.class, true);
            }
        });

    }

    Observable<StockFlowDetailRsp> getFlowDetail(
            final String stockCode, final int page, final int pageSize) {
        return Observable.create(new ObservableOnSubscribe<StockFlowDetailRsp>() {
            @Override
            public void subscribe(ObservableEmitter<StockFlowDetailRsp> e) throws Exception {
                // page and pageSize are forwarded unchanged, with no checks here.
                String json =  ServerApi.getStockDetailList(stockCode, page, pageSize);
                emitResponse(e, json, StockFlowDetailRsp.class, true);
            }
        });

    }
}
