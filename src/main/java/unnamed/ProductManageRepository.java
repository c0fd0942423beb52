/*
 * Wraps the two product-list requests as Observables created with Observable.create. Each one
 * builds its endpoint URL from ServerApi and passes the emitter and the expected response class to
 * the inherited emitResponse. No request is made until something subscribes, and each subscription
 * runs the request again.
 */
package unnamed;

import com.solvozo.solvozo.common.entity.ProdNoAgentProductManagerAllEntity;
import com.solvozo.solvozo.common.httprsp.ProdAgentProductManagerRsp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ProductManageRepository extends BaseApiPresenter {
    Observable<ProdAgentProductManagerRsp> fetchAgentProducts() {
        return Observable.create(new ObservableOnSubscribe<ProdAgentProductManagerRsp>() {
            @Override
            public void subscribe(ObservableEmitter<ProdAgentProductManagerRsp> emitter) throws Exception {
                String url = ServerApi.getAgentProductManager();
                // The agent-product request passes an extra true argument to emitResponse that the
                // non-agent request leaves out.
                emitResponse(emitter, url, ProdAgentProductManagerRsp.class, true);
            }
        });
    }

    Observable<ProdNoAgentProductManagerAllEntity> fetchNoAgentProducts() {
        return Observable.create(new ObservableOnSubscribe<ProdNoAgentProductManagerAllEntity>() {
            @Override
            public void subscribe(ObservableEmitter<ProdNoAgentProductManagerAllEntity> emitter) throws Exception {
                String url = ServerApi.getNoAgentProductManager();
                emitResponse(emitter, url, ProdNoAgentProductManagerAllEntity.class);
            }
        });
    }
}
