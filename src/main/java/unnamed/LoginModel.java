package unnamed;

import com.solvozo.solvozo.common.entity.User;
import com.solvozo.solvozo.common.network.httprsp.BaseRsp;
import com.solvozo.solvozo.common.network.httprsp.LoginRsp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class LoginModel extends BaseApiPresenter {

    public Observable<BaseRsp> requestSmsCode(String phone) {
        return apiService.requestSmsCode(phone);
    }

    public Observable<LoginRsp> login(String phone, String smsCode, String deviceCode) {
        return apiService.login(phone, smsCode, deviceCode);
    }


    /**
     * Wraps the blocking ServerApi call. The request runs on whichever thread subscribes, so the
     * caller picks the scheduler.
     */
    Observable<String> sendSmsCode(String mobile) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String rsp = ServerApi.sendSmsCode(mobile);
                emitResponse(e, rsp);
            }
        });
    }

    /**
     * deviceCode is accepted here, but only phone and smsCode are passed to ServerApi.login.
     */
    Observable<User> loginAndFetchUser(String phone, String smsCode, String deviceCode) {
        return Observable.create(new ObservableOnSubscribe<User>() {
            @Override
            public void subscribe(ObservableEmitter<User> e) throws Exception {
                String rsp = ServerApi.login(phone, smsCode);
                emitResponse(e, rsp, User.class);
            }
        });
    }


}
