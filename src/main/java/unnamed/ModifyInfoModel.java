package unnamed;

import com.solvozo.solvozo.common.entity.User;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ModifyInfoModel extends BaseApiPresenter {

    /**
     * Sends the WeChat id only; sex and avatar stay null and are left out of the request. The
     * response is parsed as the updated User.
     */
    Observable<User> modifyInfo(final String content) {
        return Observable.create(new ObservableOnSubscribe<User>() {
            @Override
            public void subscribe(ObservableEmitter<User> e) throws Exception {
                String response = ServerApi.modifyUserInfo(content, null, null);
                emitResponse(e, response, User.class);
            }
        });
    }

    /**
     * Sends the sex only (1 or 0, as chosen on the screen); the response is the updated User.
     */
    Observable<User> modifySex(final int sex) {
        return Observable.create(new ObservableOnSubscribe<User>() {
            @Override
            public void subscribe(ObservableEmitter<User> e) throws Exception {
                String response = ServerApi.modifyUserInfo(null, sex, null);
                emitResponse(e, response, User.class);
            }
        });
    }
}
