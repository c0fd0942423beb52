/*
 * Starts activities straight from an intent and checks that each one shows the text its loader
 * produces from the backend that BackendTest provides. Each test starts a screen with open, then
 * uses expectText to poll the screen's visible texts until a given string appears. The income
 * screen's tests first click through to the detail or ranking screen and check that screen
 * instead.
 */
package com.solvozo.solvozo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.solvozo.solvozo.activity.CustomersManagerActivity;
import com.solvozo.solvozo.activity.IncentiveSchemeActivity;
import com.solvozo.solvozo.activity.IncomeActivity;
import com.solvozo.solvozo.activity.PaymentDetailActivity;
import com.solvozo.solvozo.activity.PaymentRankingActivity;

import org.junit.Test;

/** The screens that nothing in the app starts: each opens and shows what its own loader makes. */
public class LegacyScreensTest extends BackendTest {

    /**
     * Builds an explicit intent from the application context to the given activity class and has
     * AppDriver start it, returning the running activity.
     */
    private static Activity open(Class<? extends Activity> type) {
        return AppDriver.start(new Intent(AppDriver.app(), type));
    }

    private static void expectText(Activity activity, String text) {
        // Content comes from the loader after the screen opens, so the visible texts under the
        // decor view are polled with a 20000 ms limit; the expected text also serves as the wait's
        // label.
        AppDriver.until(text, 20000, () -> AppDriver.visibleTexts(activity.getWindow().getDecorView()).contains(text));
    }

    @Test
    public void incomeOpensPaymentDetails() {
        Activity income = open(IncomeActivity.class);
        AppDriver.click(income, R.id.payment_layout);
        // The click must bring up PaymentDetailActivity within 2000 ms; its main text is awaited
        // before the plain checks below, which assume the content has loaded.
        PaymentDetailActivity details = AppDriver.expect(PaymentDetailActivity.class, 2000);
        expectText(details, "云南白药眼罩*30");
        // Read once without waiting, because expectText above already proved the loaded content is
        // on screen.
        assertTrue(AppDriver.visibleTexts(details.getWindow().getDecorView()).contains("发货-批发"));
        assertTrue(AppDriver.visibleTexts(details.getWindow().getDecorView()).contains("批发"));
    }

    @Test
    public void incomeOpensRanking() {
        Activity income = open(IncomeActivity.class);
        AppDriver.click(income, R.id.ranking_layout);
        expectText(AppDriver.expect(PaymentRankingActivity.class, 2000), "张三0");
    }

    @Test
    public void customersOpen() {
        expectText(open(CustomersManagerActivity.class), "张三0");
    }

    @Test
    public void incentiveSchemeOpens() {
        expectText(open(IncentiveSchemeActivity.class), "距离下一个目标宾利轿车还差￥300000.00");
    }
}
