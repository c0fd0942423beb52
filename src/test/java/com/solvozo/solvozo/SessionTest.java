/*
 * Robolectric tests of how the session ends, each driven by the logout request from the settings
 * screen. The plain case checks that the server session and the stored user are both gone.
 * Clearing the backend first makes that request fail as an unknown session, and setting
 * forceUpgrade makes it answer with an upgrade demand, so each test only changes backend state
 * before logOut. storedUserId reads what the app has kept in its shared preferences.
 */
package com.solvozo.solvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.solvozo.solvozo.activity.DisplayActivity;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesUserUtil;
import com.solvozo.solvozo.common.entity.User;
import com.solvozo.solvozo.mvp.home.HKHomeActivity;
import com.solvozo.solvozo.mvp.home.user.SystemSettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Logging out, and the server forcing a logout (406) or an upgrade (600). */
public class SessionTest extends BackendTest {

    private SystemSettingActivity logInAndOpenSettings() {
        HKHomeActivity home = logIn(MOBILE);
        AppDriver.click(home, R.id.system_setting_layout);
        return AppDriver.expect(SystemSettingActivity.class, 5000);
    }

    /** Taps logout and confirms it in the dialog. */
    private void logOut(SystemSettingActivity settings) {
        // The logout confirmation is the latest dialog shown, and its positive button sends the
        // request.
        AppDriver.click(settings, R.id.logout_tv);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_positivebutton).performClick();
    }

    /**
     * Null when the preferences hold no user, which is how the tests tell a cleared login from a
     * kept one.
     */
    private static String storedUserId() {
        User user = SharedPreferencesUserUtil.getInstance(AppDriver.app()).loadUser();
        return user == null ? null : user.getId();
    }

    @Test
    public void logsOutBackToTheWelcomeScreen() {
        SystemSettingActivity settings = logInAndOpenSettings();
        logOut(settings);
        AppDriver.expect(DisplayActivity.class, 10000);
        assertFalse(backend.accounts.hasSession("1001"));
        assertNull(storedUserId());
    }

    @Test
    public void anUnknownSessionForcesTheUserOut() {
        SystemSettingActivity settings = logInAndOpenSettings();
        // After reset the backend no longer knows the session, so the logout request is rejected.
        // The app must still go to the welcome screen, clear the stored user and show the
        // expired-login message there, which the 300 ms run gives time to appear.
        backend.reset();
        logOut(settings);
        DisplayActivity display = AppDriver.expect(DisplayActivity.class, 10000);
        AppDriver.run(300);
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertEquals("登录已过期，请重新登录", ((TextView) message.findViewById(R.id.dialog_message)).getText().toString());
        assertNull(storedUserId());
        assertFalse(display.isFinishing());
    }

    @Test
    public void aNeedUpdateAnswerOpensTheForcedUpgradeDialog() {
        SystemSettingActivity settings = logInAndOpenSettings();
        backend.app.forceUpgrade = "版本过低，请升级至最新版本！";
        logOut(settings);
        // The latest dialog may still be the logout confirmation, so the poll waits for one that
        // contains the upgrade text view.
        AppDriver.until("the upgrade dialog", 10000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_app_upgrade_tv) != null);
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        assertEquals("版本过低，请升级至最新版本！", ((TextView) upgrade.findViewById(R.id.dialog_app_upgrade_tv)).getText().toString());
        // The upgrade answer does not log the user out, so user 1001 is still stored.
        assertEquals("1001", storedUserId());
    }
}
