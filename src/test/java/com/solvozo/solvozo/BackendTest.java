package com.solvozo.solvozo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import backend.Accounts;
import backend.Backend;
import backend.Products;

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

    /** Adds 25 active level-13 agents of product 101 (成员0 to 成员24) who buy from and were brought in by the given agent. */
    protected void addMembers(String upline) {
        for (int i = 0; i < 25; i++) {
            Accounts.User user = new Accounts.User();
            user.id = String.valueOf(2000 + i);
            user.phone = String.valueOf(13900000000L + i);
            user.name = "成员" + i;
            backend.accounts.users.add(user);
            Products.Agency agency = new Products.Agency();
            agency.agentId = user.id;
            agency.productId = "101";
            agency.levelId = "13";
            agency.status = Products.ACTIVE;
            agency.stockAgentId = upline;
            agency.referrerAgentId = upline;
            backend.products.agencies.add(agency);
        }
    }

    protected static Activity next() {
        return AppDriver.next(10000);
    }
}
