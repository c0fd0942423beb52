package com.solvozo.solvozo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import backend.Backend;

import com.solvozo.solvozo.activity.DisplayActivity;
import com.solvozo.solvozo.mvp.LaunchActivity;
import com.solvozo.solvozo.mvp.home.HKHomeActivity;
import com.solvozo.solvozo.mvp.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the tests that run the app against the backend stand-in, reset to its data files. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    public static final String MOBILE = "13800000001";
    protected Backend backend;

    @Before
    public void startBackend() {
        // Endless animations (the upgrade button's pulse) would keep idle() busy for ever: frames
        // then run only as the looper's clock moves.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        backend = Backend.start();
        backend.reset();
    }

    @After
    public void endProcess() {
        AppDriver.newProcess();
    }

    /** From the launcher to the login screen, as a new user. */
    protected LoginActivity openLogin() {
        assertTrue(AppDriver.launch() instanceof LaunchActivity);
        DisplayActivity display = AppDriver.expect(DisplayActivity.class, 5000);
        AppDriver.click(display, R.id.login);
        return AppDriver.expect(LoginActivity.class, 2000);
    }

    /** Asks for a code for the mobile number and waits for the backend to make it. */
    protected String requestCode(LoginActivity login, String mobile) {
        AppDriver.type(login, R.id.mobile, mobile);
        AppDriver.click(login, R.id.sendCode);
        AppDriver.until("the SMS code", 10000, () -> backend.accounts.lastCode(mobile) != null);
        return backend.accounts.lastCode(mobile);
    }

    /** Logs in through the login screen and returns the home screen. */
    protected HKHomeActivity logIn(String mobile) {
        LoginActivity login = openLogin();
        String code = requestCode(login, mobile);
        AppDriver.type(login, R.id.code, code);
        AppDriver.clickText(login, "登录");
        HKHomeActivity home = AppDriver.expect(HKHomeActivity.class, 10000);
        assertNotNull(home);
        // Layout passes and the home lists' rows come with the frames of the next moments.
        AppDriver.run(500);
        return home;
    }

    protected static Activity next() {
        return AppDriver.next(10000);
    }
}
