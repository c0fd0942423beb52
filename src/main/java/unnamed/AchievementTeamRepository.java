/*
 * Wraps two blocking ServerApi list requests in cold Observables, and both share the same decoding
 * through emitResponse from BaseApiPresenter. Each request runs once per subscription, on whatever
 * thread the subscriber's schedulers choose.
 */
package unnamed;

import com.solvozo.solvozo.common.entity.AchievementTeamAndPersonListEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class AchievementTeamRepository extends BaseApiPresenter {

    /**
     * 获取业绩信息
     * @param id 用户id
     * @param lastAgentId 为空时获取第一页
     */
    Observable<AchievementTeamAndPersonListEntity> fetchTeamList(final String id, final long pid, final int type, final String lastAgentId) {
        // Returns the person achievement list. The request is made in subscribe, so calling this
        // method alone sends nothing.
        return Observable.create(new ObservableOnSubscribe<AchievementTeamAndPersonListEntity>() {
            @Override
            public void subscribe(ObservableEmitter<AchievementTeamAndPersonListEntity> emitter) throws Exception {
                String rspValue = ServerApi.getPersonAchievementList(id, pid, type, lastAgentId);
                emitResponse(emitter, rspValue, AchievementTeamAndPersonListEntity.class);
            }
        });
    }


    /**
     * Takes the same arguments as fetchTeamList but calls the team achievement endpoint.
     * LevelPerformancePresenter picks between the two by its type field.
     */
    Observable<AchievementTeamAndPersonListEntity> fetchTeamListNext(final String id, final long selectedPid, final int monthType, final String lastAgentId) {
        return Observable.create(new ObservableOnSubscribe<AchievementTeamAndPersonListEntity>() {
            @Override
            public void subscribe(ObservableEmitter<AchievementTeamAndPersonListEntity> emitter) throws Exception {
                String rspValue = ServerApi.getTeamAchievementList(id, selectedPid, monthType, lastAgentId);
                emitResponse(emitter, rspValue, AchievementTeamAndPersonListEntity.class);
            }
        });
    }
}
