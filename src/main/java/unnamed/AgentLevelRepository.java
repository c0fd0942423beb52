/*
 * Supplies agent data in two ways. fetchProdAgentDetail hands back the apiService observable
 * unchanged. fetchAgentLevel makes a blocking ServerApi call and decodes the response into
 * AgentLevel through emitResponse.
 */
package unnamed;

import com.solvozo.solvozo.common.entity.AgentLevel;
import com.solvozo.solvozo.common.network.httprsp.ProdAgentDetailRsp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class AgentLevelRepository extends BaseApiPresenter {

    /**
     * 获取产品详情
     */
    Observable<ProdAgentDetailRsp> fetchProdAgentDetail(String mobilePhone, String productId, String pName) {
        return apiService.fetchProdAgentDetail(mobilePhone, productId, pName);
    }

    Observable<AgentLevel> fetchAgentLevel(final String agentId, final String productId, final String pName) {
        // The request runs on each subscription, not when this method returns.
        return Observable.create(new ObservableOnSubscribe<AgentLevel>() {
            @Override
            public void subscribe(ObservableEmitter<AgentLevel> emitter) throws Exception {
                String rspValue = ServerApi.getAgentDetail(pName);
                emitResponse(emitter, rspValue, AgentLevel.class);
            }
        });
    }
}
