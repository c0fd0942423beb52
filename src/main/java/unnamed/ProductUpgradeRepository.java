/*
 * Provides two upgrade requests as Observables. When subscribed, each builds a ServerApi URL from
 * the upgrade id and passes the emitter and the expected response class to the inherited
 * emitResponse. fetchUpgrade uses the activateUpgrade endpoint and fetchUpgradeRsp uses
 * getUpgradeLevel, and every subscription sends a new request.
 */
package unnamed;

import com.solvozo.solvozo.common.entity.ProductUpgrade;
import com.solvozo.solvozo.common.httprsp.ProductUpgradeRsp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ProductUpgradeRepository extends BaseApiPresenter {

    Observable<ProductUpgrade> fetchUpgrade(final String companyId, final String productId, final String upgradeId) {
        return Observable.create(new ObservableOnSubscribe<ProductUpgrade>() {
            @Override
            public void subscribe(ObservableEmitter<ProductUpgrade> emitter) throws Exception {
                String url = ServerApi.activateUpgrade(upgradeId);
                emitResponse(emitter, url, ProductUpgrade.class);
            }
        });
    }

    Observable<ProductUpgradeRsp> fetchUpgradeRsp(final String companyId, final String productId, final String upgradeId) {
        return Observable.create(new ObservableOnSubscribe<ProductUpgradeRsp>() {
            @Override
            public void subscribe(ObservableEmitter<ProductUpgradeRsp> emitter) throws Exception {
                String url = ServerApi.getUpgradeLevel(upgradeId);
                // Like the agent-product list request, this call passes the extra true argument to
                // emitResponse.
                emitResponse(emitter, url, ProductUpgradeRsp.class, true);
            }
        });
    }
}
