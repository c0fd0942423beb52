/*
 * Supplies the two recruit authentication requests: one submits a name, an ID number and the front
 * and back ID image URLs, and the other fetches previously stored authentication info.
 */
package unnamed;

import com.solvozo.solvozo.common.entity.RecruitAuthInfoEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Wraps blocking ServerApi calls in Observables. Each call runs only when subscribed.
 */
public class RecruitAuthModel extends BaseApiPresenter {

    Observable<String> submitRecruitAuth(final String name,
                                         final String idNo,
                                         final String idnoFrontUrl,
                                         final String idnoBackUrl) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // The submit response is emitted as a String through the two-argument
                // emitResponse; the presenter uses it only as a success signal.
                String response = ServerApi.submitRecruitAuth(name, idNo, idnoFrontUrl, idnoBackUrl);
                emitResponse(e, response);
            }
        });
    }

    Observable<RecruitAuthInfoEntity> fetchRecruitAuthInfo() {
        return Observable.create(new ObservableOnSubscribe<RecruitAuthInfoEntity>() {
            @Override
            public void subscribe(ObservableEmitter<RecruitAuthInfoEntity> e) throws Exception {
                String response = ServerApi.getRecruitAuthInfo();
                // The info response is parsed into RecruitAuthInfoEntity before it is emitted.
                emitResponse(e, response, RecruitAuthInfoEntity.class);
            }
        });
    }

}
