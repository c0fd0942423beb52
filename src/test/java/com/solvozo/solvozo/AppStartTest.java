package com.solvozo.solvozo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.solvozo.solvozo.activity.DisplayActivity;
import com.solvozo.solvozo.mvp.LaunchActivity;
import com.solvozo.solvozo.mvp.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @org.junit.After
    public void endProcess() {
        AppDriver.newProcess();
    }

    @Test
    public void newUserGoesFromSplashToWelcomeToLogin() {
        Activity launch = AppDriver.launch();
        assertTrue(launch instanceof LaunchActivity);

        DisplayActivity display = AppDriver.expect(DisplayActivity.class, 5000);
        AppDriver.click(display, R.id.login);

        LoginActivity login = AppDriver.expect(LoginActivity.class, 2000);
        assertTrue(login.findViewById(R.id.mobile) instanceof EditText);
        assertTrue(login.findViewById(R.id.code) instanceof EditText);
    }
}
