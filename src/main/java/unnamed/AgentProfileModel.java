/*
 * Builds deferred Observables for the profile screen. One sends an avatar path through the
 * user-info update and yields the returned User; the other fetches the agent's info.
 */
package unnamed;

import com.solvozo.solvozo.common.entity.AgentInfoEntity;
import com.solvozo.solvozo.common.entity.User;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class AgentProfileModel extends BaseApiPresenter {

    Observable<User> uploadAvatar(final String avatarPath) {
        return Observable.create(new ObservableOnSubscribe<User>() {
            @Override
            public void subscribe(ObservableEmitter<User> e) throws Exception {
                // Only the third argument is set, so this request changes the avatar alone. The
                // presenter passes in the first string that the image upload emits.
                String response = ServerApi.modifyUserInfo(null, null, avatarPath);
                emitResponse(e, response, User.class);
            }
        });
    }

    Observable<AgentInfoEntity> fetchAgentInfo() {
        return Observable.create(new ObservableOnSubscribe<AgentInfoEntity>() {
            @Override
            public void subscribe(ObservableEmitter<AgentInfoEntity> e) throws Exception {
                String response = ServerApi.getAgentInfo();
                emitResponse(e, response, AgentInfoEntity.class);
            }
        });
    }

}
