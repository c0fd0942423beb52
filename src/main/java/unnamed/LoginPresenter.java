/*
 * Drives phone-number login by SMS code. sendCode validates the number and requests a code; on
 * success it tells the view and starts or restarts a 60-second countdown that reports once a
 * second. login validates the number and code, then on success stores the user and reloads it into
 * the application. When a push client id exists, it also registers a push alias and uploads the
 * id; it then opens the home screen and closes this screen and DisplayActivity. Both requests show
 * and hide the view's loading state, register their subscription with the view, and send errors to
 * a shared toast handler.
 */
package unnamed;

import android.app.Activity;
import android.os.CountDownTimer;

import com.solvozo.solvozo.HKApplication;
import com.solvozo.solvozo.activity.DisplayActivity;
import com.solvozo.solvozo.common.Util.AppManager;
import com.solvozo.solvozo.common.Util.RespCommonUtil;
import com.solvozo.solvozo.common.Util.StringUtil;
import com.solvozo.solvozo.common.Util.log.Log;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesUserUtil;
import com.solvozo.solvozo.common.entity.User;
import com.solvozo.solvozo.mvp.home.HKHomeActivity;
import com.igexin.sdk.PushManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter implements LoginContract.Presenter {

    private static final String TAG = LoginPresenter.class.getSimpleName();

    private LoginContract.View view;
    private LoginModel model;

    @Override
    public CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    /**
     * Created on the first successful code request and reused after that; it is null until then,
     * and getCountDownTimer returns it as is.
     */
    private CountDownTimer countDownTimer;

    public LoginPresenter(LoginContract.View view) {
        this.view = view;
        model = new LoginModel();
    }

    @Override
    public void sendCode(String mobile) {
        // An invalid number stops here with a toast, and no request is made.
        if (!StringUtil.isMobileNO(mobile)) {
            ToastManager.INSTANCE.showTextToast("手机号码格式错误!");
        } else {
            Disposable d = model.sendSmsCode(mobile)
                    .compose(RxTransformers.applyLoading(new RxTransformers.LoadingCallback() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            view.showLoading2();
                        }

                        @Override
                        public void onTerminate() {
                            view.hideLoading();
                        }
                    }))
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            onSendCodeSuccess(s);
                        }

                        // Restarts the countdown on every successful send, so a resend starts
                        // again from 60 seconds.
                        protected void onSendCodeSuccess(String msg) throws Exception {
                            view.onCodeSent();
                            ToastManager.INSTANCE.showTextToast("验证码已发送成功,请注意查收!");
                            startCountdown();
                        }
                    }, ErrorConsumers.toastErrorHandler);
            view.addDisposable(d);
        }
    }


    @Override
    public void login(String phone, String authCode, String deviceCode) {
        // Checks the number format first, then that the code is non-empty; each failure toasts and
        // returns without a request.
        if (!StringUtil.isMobileNO(phone)) {
            ToastManager.INSTANCE.showTextToast("手机号码格式错误!");
        } else if (StringUtil.isNullOrEmpty(authCode)) {
            ToastManager.INSTANCE.showTextToast("验证码不能为空!");
        } else {
            Disposable d = model.loginAndFetchUser(phone, authCode, deviceCode)
                    .compose(RxTransformers.applyLoading(new RxTransformers.LoadingCallback() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            view.showLoading2();
                        }

                        @Override
                        public void onTerminate() {
                            view.hideLoading();
                        }
                    }))
                    .subscribe(new Consumer<User>() {
                        @Override
                        public void accept(User user) throws Exception {
                            onLoginSuccess(user);
                        }

                        private void onLoginSuccess(User user) throws Exception {
                            // The user is saved to preferences and then read back, so the
                            // application holds the reloaded copy, not the object from the
                            // response.
                            SharedPreferencesUserUtil.getInstance(HKApplication.getInstance().getApplicationContext()).saveUser(user);
                            HKApplication.getInstance()
                                    .setUser(SharedPreferencesUserUtil.getInstance(HKApplication.getInstance().getApplicationContext()).loadUser());

                            // 登录成功后向个推绑定别名，并向服务器绑定 ClientId
                            String clientId = PushManager.getInstance().getClientid(view.getContext());
                            // Alias binding and the client-id upload only happen when the push SDK
                            // already reports a client id; the alias is gtpush_ followed by the
                            // stored user's id.
                            if (StringUtil.isNotEmpty(clientId)) {
                                boolean isSuccess = PushManager.getInstance().bindAlias(view.getContext(), "gtpush_" + HKApplication.getInstance().getUser_2().getId());
                                Log.d(TAG, "登录后，别名是否注册成功 ---> " + isSuccess);
                                bindClientId(clientId);
                            }
                            // Home opens before this activity finishes, and DisplayActivity is
                            // closed through the activity manager.
                            HKHomeActivity.start(view.getContext());
                            AppManager.getAppManager().finishActivity(DisplayActivity.class);
                            ((Activity) view.getContext()).finish();
                        }

                    }, ErrorConsumers.toastErrorHandler);
            view.addDisposable(d);
        }
    }

    /**
     * Uploads the client id on the io scheduler. Its Disposable is not registered with the view,
     * and both outcomes only log. A response counts as success only when its state is 200; any
     * other state errors with an empty Throwable.
     */
    private void bindClientId(final String clientId) {
        Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        String rsp = ServerApi.updateDeviceClientId(clientId);
                        if (RespCommonUtil.getState(rsp) == 200) {
                            e.onNext(RespCommonUtil.getContentString(rsp));
                            e.onComplete();
                        } else {
                            e.onError(new Throwable());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        onBindSuccess(result);
                    }

                    protected void onBindSuccess(String result) throws Exception {
                        Log.d(TAG, "向服务器绑定 ClientId 成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d(TAG, "向服务器绑定 ClientId 失败");
                    }
                });
    }

    private void startCountdown() {
        // The timer runs 60 seconds with 1-second ticks and shows whole seconds left; for example,
        // 59500 ms left shows 59s.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    view.showCountdown(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    view.onCountdownFinished();
                }
            };
            countDownTimer.start();
        } else {
            // An existing timer is cancelled and restarted from the full 60 seconds instead of
            // creating a second one.
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }
}
