/*
 * Wraps the two scan-code requests for a delivery as deferred Observables. Checking the codes
 * yields a parsed CheckCodeEntity, and submitting them to an agent yields the raw response handled
 * by emitResponse.
 */
package unnamed;

import com.solvozo.solvozo.common.entity.CheckCodeEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class ConfirmDeliverModel extends BaseApiPresenter {

    Observable<CheckCodeEntity> checkCodes(final String userId, final String productType,
                                           final String productId, final List<String> productCodes) {
        return Observable.create(new ObservableOnSubscribe<CheckCodeEntity>() {
            @Override
            public void subscribe(ObservableEmitter<CheckCodeEntity> e) throws Exception {
                String response = ServerApi.checkScanCodes(userId, productType, productId, productCodes);
                emitResponse(e, response, CheckCodeEntity.class);
            }
        });
    }

    /**
     * Unlike checkCodes, this adds the receiving agent's id and calls the two-argument
     * emitResponse, so the subscriber gets a String instead of a parsed entity.
     */
    Observable<String> submitCodes(final String userId, final String productType, final String productId, final String agentId
            , final List<String> productCodes) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String response = ServerApi.submitScanCodes(userId, productType, productId, agentId, productCodes);
                emitResponse(e, response);
            }
        });
    }

}
