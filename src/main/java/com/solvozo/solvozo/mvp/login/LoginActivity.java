/*
 * Drives a phone-number and verification-code login screen: it inflates a data-bound layout,
 * passes user input to a LoginPresenter, and receives the presenter's callbacks through the
 * LoginContract.View methods. Clicks on the send-code text and the login button trim the two edit
 * fields and hand them to the presenter. The presenter then calls onCodeSent, showCountdown and
 * onCountdownFinished, which control the send-code label and whether it is enabled. Send-code is
 * enabled only while the number field holds 11 characters and the label shows its idle text
 * "获取验证码", so the text watcher and onCountdownFinished must use the same label string.
 */
package com.solvozo.solvozo.mvp.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solvozo.solvozo.R;
import com.solvozo.solvozo.activity.WebViewActivity;

import unnamed.ActivityLoginBinding;
import unnamed.BaseActivity;
import unnamed.LoginContract;
import unnamed.LoginPresenter;

public class LoginActivity extends BaseActivity implements LoginContract.View {

    private LoginContract.Presenter presenter;
    private ActivityLoginBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * The context is cast to Activity so the result comes back to the caller's onActivityResult.
     * Any other kind of context throws ClassCastException here.
     */
    public static void startForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, LoginActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before setupListeners runs, because every listener reads it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        // The presenter is created before any listener exists, so a click never reaches a null
        // presenter.
        presenter = new LoginPresenter(this);

        setTopTitle("手机验证登录");
        setupListeners();
    }

    private void setupListeners() {
        binding.hintImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field also fires the number text watcher, which sees length 0 and
                // disables send-code.
                binding.mobileEditText.setText("");
            }
        });

        binding.sendCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendCode(binding.mobileEditText.getText().toString().trim());
            }
        });

        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed number and code are passed to the presenter together with a fixed
                // "1" argument.
                presenter.login(binding.mobileEditText.getText().toString().trim(),
                        binding.codeEditText.getText().toString().trim(), "1");
            }
        });

        binding.helpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startWithTitle(LoginActivity.this, "获取帮助", "gain_help");
            }
        });

        binding.mobileEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw length is pushed into the binding so layout expressions can react to it.
                binding.setCodeState(s.length());
                // Typing the 11th digit while the label reads "获取验证码" enables send-code. During a
                // countdown the label shows the remaining time instead, so the control stays
                // disabled even at 11 digits.
                boolean sendCodeBtnEnables = (s.length() == 11 && binding.sendCodeText.getText().toString().equals("获取验证码"));
                binding.sendCodeText.setEnabled(sendCodeBtnEnables);
            }
        });

        binding.mobileEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon is shown only when the field gains focus and is non-empty. This
                // check runs on focus changes only, not on each keystroke.
                if (hasFocus && !"".equals(binding.mobileEditText.getText().toString())) {
                    binding.hintImage.setVisibility(View.VISIBLE);
                } else {
                    binding.hintImage.setVisibility(View.GONE);
                }
            }
        });

        binding.codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.setMobileState(s.length());
            }
        });

    }

    @Override
    public void onCodeSent() {
        // Disabling right after the send stops repeated taps before the first countdown tick
        // replaces the label.
        binding.sendCodeText.setEnabled(false);
    }


    @Override
    public void showCountdown(String remainTime) {
        binding.sendCodeText.setText(remainTime);
    }

    @Override
    public void onCountdownFinished() {
        // The presenter's timer is cancelled before the idle label is restored. The number watcher
        // compares against that label, so it must be back in place for the watcher to enable the
        // control again.
        presenter.getCountDownTimer().cancel();
        binding.sendCodeText.setText("获取验证码");
        boolean isMobile = binding.mobileEditText.getText().toString().trim().length() == 11;
        // The trimmed number is rechecked: if the user cut it to 10 digits during the countdown,
        // send-code stays disabled.
        binding.sendCodeText.setEnabled(isMobile);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A running countdown is cancelled on destroy so it stops calling back into this activity.
        // The null check covers a presenter that returns no timer.
        if (presenter.getCountDownTimer() != null)
            presenter.getCountDownTimer().cancel();
    }

    @Override
    public void showLoading2() {
        // Maps the presenter's callback names onto BaseActivity's loading helpers.
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
