package unnamed;

import android.os.CountDownTimer;

/**
 * Pairs the login screen's view callbacks for code sending, the resend countdown and loading state
 * with a presenter that sends SMS codes, logs in and exposes its countdown timer.
 */
public interface LoginContract {
    interface View extends BaseView {

        void onCodeSent();

        void onCountdownFinished();

        void showCountdown(String formatTime);

        @Override
        void showLoading2();

        @Override
        void hideLoading();

    }

    interface Presenter {
        void sendCode(String phone);

        void login(String phone, String authCode, String deviceCode);

        CountDownTimer getCountDownTimer();
    }
}
