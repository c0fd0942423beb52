/*
 * Drives the login screen against the backend of BackendTest: requesting a code, refusing a
 * malformed number before any request, logging in, and rejecting a wrong code. openLogin,
 * requestCode, logIn and MOBILE come from the base class. The backend's accounts record is read to
 * check what the server side saw, such as the last code stored for a number or whether user 1001
 * has a session.
 */
package com.solvozo.solvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesUserUtil;
import com.solvozo.solvozo.mvp.login.LoginActivity;

import org.junit.Test;

public class LoginTest extends BackendTest {

    @Test
    public void requestsACodeForTheMobileNumber() {
        LoginActivity login = openLogin();
        String code = requestCode(login, MOBILE);
        // The code the backend issued for MOBILE is four characters long.
        assertEquals(4, code.length());
        AppDriver.expectToast("验证码已发送成功,请注意查收!", 5000);
    }

    @Test
    public void refusesABadMobileNumberWithoutAskingTheServer() {
        LoginActivity login = openLogin();
        AppDriver.type(login, R.id.mobile, "23800000001");
        // The send button is enabled by hand so the click is taken whatever the screen's own
        // enabling rule is; the null lastCode below shows that no code was requested for that
        // number.
        login.findViewById(R.id.sendCode).setEnabled(true);
        AppDriver.click(login, R.id.sendCode);
        AppDriver.expectToast("手机号码格式错误!", 2000);
        assertNull(backend.accounts.lastCode("23800000001"));
    }

    @Test
    public void logsInWithTheCodeAndOpensHome() {
        logIn(MOBILE);
        assertEquals("1001", SharedPreferencesUserUtil.getInstance(AppDriver.app()).loadUser().getId());
        assertEquals("1001", HKApplication.getInstance().getUser_2().getId());
        assertTrue(backend.accounts.hasSession("1001"));
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() {
        LoginActivity login = openLogin();
        String code = requestCode(login, MOBILE);
        // Picks a code certain to differ from the real one: 1111 if the issued code is 0000,
        // otherwise 0000.
        AppDriver.type(login, R.id.code, code.equals("0000") ? "1111" : "0000");
        AppDriver.clickText(login, "登录");
        AppDriver.expectToast("验证码错误或已过期", 10000);
        // A failed login keeps the login screen open and creates no session for the user.
        assertFalse(login.isFinishing());
        assertFalse(backend.accounts.hasSession("1001"));
    }
}
