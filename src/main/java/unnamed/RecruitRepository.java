/*
 * Wraps the three recruitment server calls as Observables: agent levels, a page of recruit
 * records, and record approval. Each one calls ServerApi when subscribed and passes the raw reply
 * to the inherited emitResponse.
 */
package unnamed;

import com.solvozo.solvozo.common.httprsp.ProdChoseNewAgentLevelRsp;
import com.solvozo.solvozo.common.httprsp.RecruitListEntityRsp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RecruitRepository extends BaseApiPresenter {
    Observable<ProdChoseNewAgentLevelRsp> getAgentLevels() {
        return Observable.create(new ObservableOnSubscribe<ProdChoseNewAgentLevelRsp>() {
            @Override
            public void subscribe(ObservableEmitter<ProdChoseNewAgentLevelRsp> e) throws Exception {
                String response = ServerApi.getChoosableAgentLevels();
                emitResponse(e, response, ProdChoseNewAgentLevelRsp.class, true);
            }
        });
    }

    Observable<RecruitListEntityRsp> getRecruitRecords(final String lastKey) {
        return Observable.create(new ObservableOnSubscribe<RecruitListEntityRsp>() {
            @Override
            public void subscribe(ObservableEmitter<RecruitListEntityRsp> e) throws Exception {
                // A page holds at most 20 records; lastKey goes to the server as given, and the
                // presenter passes an empty key for the first page.
                String response = ServerApi.getAllRecruitList(20, lastKey);
                emitResponse(e, response, RecruitListEntityRsp.class, true);
            }
        });
    }

    Observable<String> submitAudit(final String recruitId, final String remark) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String response = ServerApi.passRecruit(recruitId, remark);
                // Approval emits a String, with no entity class given for conversion.
                emitResponse(e, response);
            }
        });
    }
}
