package com.solvozo.solvozo;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.solvozo.solvozo.mvp.login.LoginActivity;

import org.junit.Test;

public class AppStartTest extends BackendTest {

    @Test
    public void newUserGoesFromSplashToWelcomeToLogin() {
        LoginActivity login = openLogin();
        assertTrue(login.findViewById(R.id.mobile) instanceof EditText);
        assertTrue(login.findViewById(R.id.code) instanceof EditText);
    }
}
