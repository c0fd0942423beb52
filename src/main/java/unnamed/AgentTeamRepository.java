/*
 * Fetches one agent team's information lazily: each subscription calls ServerApi with the team id
 * and passes the raw reply to the inherited emitResponse, together with AgentTeamInfoEntity as the
 * target class.
 */
package unnamed;

import com.solvozo.solvozo.common.entity.AgentTeamInfoEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class AgentTeamRepository extends BaseApiPresenter {
    Observable<AgentTeamInfoEntity> getAgentTeamInfo(final String teamId) {
        return Observable.create(new ObservableOnSubscribe<AgentTeamInfoEntity>() {
            @Override
            public void subscribe(ObservableEmitter<AgentTeamInfoEntity> e) throws Exception {
                String response = ServerApi.getAgentTeamInfo(teamId);
                emitResponse(e, response, AgentTeamInfoEntity.class);
            }
        });
    }
}
