/*
 * Fetches bonus, personal, rebate and team performance through blocking ServerApi calls inside
 * Observable.create, so each call runs once per subscription. All four share one pattern: read the
 * state code, stop if the subscriber has disposed, and on state 200 decode the body and fill nulls
 * with empty entities or "- -". Any other state first goes to RespCommonFilterProcessUtil. If the
 * filter does not handle it, state 0 becomes an error carrying the server message, and any other
 * state emits an empty entity and shows the message as a toast. A state the filter handles
 * produces no emission. fetchTeamRecord skips this pattern.
 */
package unnamed;

import com.solvozo.solvozo.common.Util.RespCommonFilterProcessUtil;
import com.solvozo.solvozo.common.Util.RespCommonUtil;
import com.solvozo.solvozo.common.Util.RespEntityUtil;
import com.solvozo.solvozo.common.entity.AchievementBonusAndRebateEntity;
import com.solvozo.solvozo.common.entity.AchievementTeamEntity;
import com.solvozo.solvozo.common.entity.AchievementTeamNextRewardEntity;
import com.solvozo.solvozo.common.entity.PerformanceDataEntity;
import com.solvozo.solvozo.common.httprsp.AchievementTeamRsp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class PerformanceRepository extends BaseApiPresenter {


    Observable<AchievementBonusAndRebateEntity> fetchBonusAndRebate(final String id, final long pid) {
        return Observable.create(new ObservableOnSubscribe<AchievementBonusAndRebateEntity>() {
            @Override
            public void subscribe(ObservableEmitter<AchievementBonusAndRebateEntity> emitter) throws Exception {
                String rspValue = ServerApi.getAchievementBonus(id, pid);
                // The request has already finished when disposal is checked, so a disposed
                // subscriber gets no signals but the call was still made.
                int state = RespCommonUtil.getState(rspValue);
                if (emitter.isDisposed()) {
                    return;
                }
                if (state == 200) {
                    // RespEntityUtil may return null, which is covered by the defaults that
                    // follow.
                    AchievementBonusAndRebateEntity entity = (AchievementBonusAndRebateEntity) RespEntityUtil.getEntity(rspValue, AchievementBonusAndRebateEntity.class);
                    if(entity==null){
                        entity = new AchievementBonusAndRebateEntity();
                    }
                    // Consumers can then read cur, last and nextLevelName without null checks; for
                    // example, a body holding only cur gets an empty last and a nextLevelName of
                    // "- -".
                    if(entity.getCur()==null){
                        entity.setCur(new PerformanceDataEntity());
                    }
                    if(entity.getLast()==null){
                        entity.setLast(new PerformanceDataEntity());
                    }
                    if(entity.getNextLevelName()==null){
                        entity.setNextLevelName("- -");
                    }
                    emitter.onNext(entity);
                    emitter.onComplete();
                } else if (!RespCommonFilterProcessUtil.doFilterResult(state, rspValue)) {
                    if (state == 0) {
                        // The error is a plain Throwable, not an ApiException, so instanceof
                        // ApiException checks in presenters do not show it as a toast.
                        emitter.onError(new Throwable(RespCommonFilterProcessUtil.msgInfo(rspValue)));
                    } else {
                        // Other unfiltered states still succeed, with an entity holding empty cur
                        // and last, and the toast is shown after onComplete.
                        AchievementBonusAndRebateEntity entity = new AchievementBonusAndRebateEntity();
                        entity.setCur(new PerformanceDataEntity());
                        entity.setLast(new PerformanceDataEntity());
                        emitter.onNext(entity);
                        emitter.onComplete();
                        ToastManager.INSTANCE.showTextToast(RespCommonFilterProcessUtil.msgInfo(rspValue));
                    }

                }
            }
        });
    }

    Observable<PerformanceDataEntity> fetchPersonalPerformance(final String id, final long pid) {
        return Observable.create(new ObservableOnSubscribe<PerformanceDataEntity>() {
            @Override
            public void subscribe(ObservableEmitter<PerformanceDataEntity> emitter) throws Exception {
                String rspValue = ServerApi.getSelfAchievement(id, pid);
                int state = RespCommonUtil.getState(rspValue);
                if (emitter.isDisposed()) {
                    return;
                }
                if (state == 200) {
                    PerformanceDataEntity entity = (PerformanceDataEntity) RespEntityUtil.getEntity(rspValue, PerformanceDataEntity.class);
                    // Personal data is a single entity, so only a null body needs a default.
                    if(entity==null){
                        entity = new PerformanceDataEntity();
                    }
                    emitter.onNext(entity);
                    emitter.onComplete();
                } else if (!RespCommonFilterProcessUtil.doFilterResult(state, rspValue)) {
                    if (state == 0) {
                        // Like the other methods, state 0 fails the stream with the message from
                        // msgInfo.
                        emitter.onError(new Throwable(RespCommonFilterProcessUtil.msgInfo(rspValue)));
                    } else {
                        // Non-zero unfiltered states emit a fresh empty entity and then show the
                        // server message as a toast.
                        emitter.onNext(new PerformanceDataEntity());
                        emitter.onComplete();
                        ToastManager.INSTANCE.showTextToast(RespCommonFilterProcessUtil.msgInfo(rspValue));
                    }
                }
            }
        });
    }

    Observable<AchievementTeamEntity> fetchTeamPerformance(final String id, final long pid) {
        return Observable.create(new ObservableOnSubscribe<AchievementTeamEntity>() {
            @Override
            public void subscribe(ObservableEmitter<AchievementTeamEntity> emitter) throws Exception {
                String rspValue = ServerApi.getTeamAchievement(id, pid);
                int state = RespCommonUtil.getState(rspValue);
                if (emitter.isDisposed()) {
                    return;
                }
                if (state == 200) {
                    AchievementTeamEntity entity = (AchievementTeamEntity) RespEntityUtil.getEntity(rspValue, AchievementTeamEntity.class);
                    if(entity==null){
                        entity = new AchievementTeamEntity();
                    }
                    // On 200, last, cur, nextReward and levelName are all defaulted, so the team
                    // screen never receives nulls in these four fields.
                    if(entity.getLast()==null){
                        entity.setLast(new PerformanceDataEntity());
                    }
                    if(entity.getCur()==null){
                        entity.setCur(new PerformanceDataEntity());
                    }
                    if(entity.getNextReward()==null){
                        entity.setNextReward(new AchievementTeamNextRewardEntity());
                    }
                    if(entity.getLevelName()==null){
                        entity.setLevelName("- -");
                    }
                    emitter.onNext(entity);
                    emitter.onComplete();
                } else if (!RespCommonFilterProcessUtil.doFilterResult(state, rspValue)) {
                    if (state == 0) {
                        emitter.onError(new Throwable(RespCommonFilterProcessUtil.msgInfo(rspValue)));
                    } else {
                        // This fallback fills last, cur and nextReward, while levelName keeps
                        // whatever a new AchievementTeamEntity holds.
                        AchievementTeamEntity entity = new AchievementTeamEntity();
                        entity.setLast(new PerformanceDataEntity());
                        entity.setCur(new PerformanceDataEntity());
                        entity.setNextReward(new AchievementTeamNextRewardEntity());
                        emitter.onNext(entity);
                        emitter.onComplete();
                        ToastManager.INSTANCE.showTextToast(RespCommonFilterProcessUtil.msgInfo(rspValue));
                    }
                }
            }
        });
    }

    /**
     * Returns the apiService observable unchanged, without the state handling or null defaults
     * that the other methods apply.
     */
    Observable<AchievementTeamRsp> fetchTeamRecord(final String id, final long pid) {
        return apiService.fetchAchievementTeam(id, pid);
    }


    /**
     * Works like fetchBonusAndRebate with the rebate endpoint, and on 200 only cur and last are
     * defaulted.
     */
    Observable<AchievementBonusAndRebateEntity> fetchRebate(final String id, final long pid) {
        return Observable.create(new ObservableOnSubscribe<AchievementBonusAndRebateEntity>() {
            @Override
            public void subscribe(ObservableEmitter<AchievementBonusAndRebateEntity> emitter) throws Exception {
                String rspValue = ServerApi.getRebateAchievement(id, pid);
                int state = RespCommonUtil.getState(rspValue);
                if (emitter.isDisposed()) {
                    return;
                }
                if (state == 200) {
                    AchievementBonusAndRebateEntity entity = (AchievementBonusAndRebateEntity) RespEntityUtil.getEntity(rspValue, AchievementBonusAndRebateEntity.class);
                    if(entity==null){
                        entity = new AchievementBonusAndRebateEntity();
                    }
                    if(entity.getCur()==null){
                        entity.setCur(new PerformanceDataEntity());
                    }
                    if(entity.getLast()==null){
                        entity.setLast(new PerformanceDataEntity());
                    }
                    emitter.onNext(entity);
                    emitter.onComplete();
                } else if (!RespCommonFilterProcessUtil.doFilterResult(state, rspValue)) {
                    // State 0 fails the stream, and other unfiltered states emit empty cur and
                    // last and show the server message as a toast.
                    if (state == 0) {
                        emitter.onError(new Throwable(RespCommonFilterProcessUtil.msgInfo(rspValue)));
                    } else {
                        AchievementBonusAndRebateEntity entity = new AchievementBonusAndRebateEntity();
                        entity.setCur(new PerformanceDataEntity());
                        entity.setLast(new PerformanceDataEntity());
                        emitter.onNext(entity);
                        emitter.onComplete();
                        ToastManager.INSTANCE.showTextToast(RespCommonFilterProcessUtil.msgInfo(rspValue));
                    }
                }
            }
        });
    }
}
