/*
 * Exercises recruiting and team management through the app's screens against the in-process
 * backend, which each test reads or changes directly in backend.team, backend.products and
 * backend.accounts. Most tests log in, open a home-grid cell by its title and find list rows by
 * their text, using pick() for dialog choices. Because Robolectric does not pass results between
 * activities by itself, the refusal test hands the feedback screen's result back by hand. The
 * 1400dp tall screen lets long lists lay out more rows at once, so rows searched for by text
 * exist. The last two tests drive the WeChat share paths through the page bridge and through a
 * message built with the WeChat SDK.
 */
package com.solvozo.solvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import backend.Accounts;
import backend.Products;
import backend.Team;

import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesInfoUtil;
import com.solvozo.solvozo.mvp.home.HKHomeActivity;
import com.solvozo.solvozo.mvp.home.home.recruitmanagement.RecruitManagementActivity;
import com.solvozo.solvozo.mvp.home.home.team.TeamMemberActivity;
import com.solvozo.solvozo.mvp.home.home.team.teammanager.TeamManagerActivity;
import com.solvozo.solvozo.mvp.home.mall.YouZanActivity;
import com.solvozo.solvozo.mvp.home.user.feedback.FeedBackActivity;
import com.solvozo.solvozo.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import unnamed.BottomShareDialog;

/** Recruiting (invite links, records, approving and refusing) and the team views, from the home grid. */
@Config(qualifiers = "h1400dp")
public class TeamTest extends BackendTest {
    /**
     * Preference key for the recruit red dot, made of the logged-in user's id 1001 and a fixed
     * suffix; the records test sets it and expects the screen to clear it.
     */
    private static final String RED_DOT_PREF = "1001_notification_recruit";

    /** The list row (of a RecyclerView or the team levels) holding the text. */
    private static View row(Activity activity, String text) {
        View view = AppDriver.findText(activity.getWindow().getDecorView(), text);
        // Climbs from the text view until its parent is a RecyclerView or the view with id
        // team_layout, so the returned view is the whole row and its buttons can be found with
        // findViewById.
        while (!(view.getParent() instanceof RecyclerView) && ((View) view.getParent()).getId() != R.id.team_layout) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void tap(View view) {
        view.performClick();
        // Running the looper for 50 ms after each click lets the handlers, requests and dialogs
        // that the click posted finish before the test looks again.
        AppDriver.run(50);
    }

    private <T extends Activity> T openCell(String title, Class<T> type) {
        HKHomeActivity home = logIn(MOBILE);
        // The grid cell's click listener is on the label's parent, so the tap goes there; expect
        // then waits up to 5 s for the requested activity.
        tap((View) AppDriver.findText(home.getWindow().getDecorView(), title).getParent());
        return AppDriver.expect(type, 5000);
    }

    private static void pick(String item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched by their toString() text; each match gets an item click, with a
            // null view since only the position is used.
            if (item.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(null, i, i);
            }
        }
        AppDriver.run(50);
    }

    /** The records tab, loaded. */
    private RecruitManagementActivity openRecords() {
        // Tab index 1 is the records tab; the wait ends once the first applicant's row has loaded.
        RecruitManagementActivity recruiting = openCell("招新管理", RecruitManagementActivity.class);
        ((TabLayout) recruiting.findViewById(R.id.tabs)).getTabAt(1).select();
        AppDriver.until("the records", 10000, () -> has(recruiting, "陈晨 13800000011"));
        return recruiting;
    }

    private static boolean has(Activity activity, String text) {
        return AppDriver.findText(activity.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void sharesAnInviteLinkWhereWeChatIsMissing() {
        RecruitManagementActivity recruiting = openCell("招新管理", RecruitManagementActivity.class);
        AppDriver.until("the products", 10000, () -> has(recruiting, "净水滤芯"));
        // The first tap on the bar opens the level chooser, and only after a level is picked does
        // a second tap try to share, which ends in the toast because the test device has no
        // WeChat.
        tap(recruiting.findViewById(R.id.native_bar));
        pick("二级代理");
        assertEquals("二级代理", ((TextView) recruiting.findViewById(R.id.level_name)).getText().toString());
        tap(recruiting.findViewById(R.id.native_bar));
        AppDriver.expectToast("您还没有安装微信", 10000);
    }

    @Test
    public void recordsLoadAndClearTheRedDot() {
        HKHomeActivity home = logIn(MOBILE);
        // The flag is set after login but before the screen opens, so the screen sees a pending
        // red dot on start.
        SharedPreferencesInfoUtil.getInstance().saveSharedPreferences(RED_DOT_PREF, true);
        tap((View) AppDriver.findText(home.getWindow().getDecorView(), "招新管理").getParent());
        RecruitManagementActivity recruiting = AppDriver.expect(RecruitManagementActivity.class, 5000);
        TabLayout.Tab records = ((TabLayout) recruiting.findViewById(R.id.tabs)).getTabAt(1);
        // The dot lives in the records tab's custom view, which is why it is read from
        // getCustomView() rather than the activity.
        View dot = records.getCustomView().findViewById(R.id.item_recruit_red);
        assertTrue(records.isSelected());
        AppDriver.until("the records", 10000, () -> has(recruiting, "孙悦 13800000012"));
        assertTrue(has(recruiting, "申请等级：一级代理"));
        // With the dot set, the screen opens straight on the records tab, and loading the records
        // hides the dot and clears the stored flag.
        assertEquals(View.GONE, dot.getVisibility());
        assertFalse(SharedPreferencesInfoUtil.getInstance().loadBooleanSharedPreference(RED_DOT_PREF));

        // A local broadcast of RED_DOT_ACTION while the screen is open makes the dot visible
        // again, as a new application arriving would.
        LocalBroadcastManager.getInstance(recruiting).sendBroadcast(new Intent(RecruitManagementActivity.RED_DOT_ACTION));
        AppDriver.run(50);
        assertEquals(View.VISIBLE, dot.getVisibility());
    }

    @Test
    public void approvingMakesTheApplicantATeamMember() {
        RecruitManagementActivity recruiting = openRecords();
        tap(row(recruiting, "陈晨 13800000011").findViewById(R.id.item_recruit_record_pass));
        // The backend's first recruit record belongs to the applicant tapped here; the test waits
        // for the backend first, then for the row's pass buttons to hide.
        AppDriver.until("the approval", 10000, () -> backend.team.recruits.get(0).status == Team.PASSED);
        AppDriver.until("the row", 5000, () -> row(recruiting, "陈晨 13800000011").findViewById(R.id.item_recruit_record_pass_layout).getVisibility() == View.GONE);
        Accounts.User member = backend.accounts.byPhone("13800000011");
        // Approval creates the applicant's agency of product 101 as not yet activated, at level
        // "12", with stock supplied by user 1001, the one who approved.
        Products.Agency agency = backend.products.agency(member.id, "101");
        assertEquals(Products.NOT_ACTIVATED, agency.status);
        assertEquals("12", agency.levelId);
        assertEquals("1001", agency.stockAgentId);
    }

    @Test
    public void refusingNeedsAReason() {
        RecruitManagementActivity recruiting = openRecords();
        tap(row(recruiting, "孙悦 13800000012").findViewById(R.id.item_recruit_record_no_pass));
        FeedBackActivity feedback = AppDriver.expect(FeedBackActivity.class, 5000);
        // Submitting with an empty reason is refused with a toast and keeps the screen open.
        tap(feedback.findViewById(R.id.top_title_right_img));
        AppDriver.expectToast("内容不能为空！", 2000);
        AppDriver.type(feedback, R.id.edit, "名额已满");
        tap(feedback.findViewById(R.id.top_title_right_img));
        AppDriver.until("the feedback to close", 10000, feedback::isFinishing);
        // The second recruit record is the refused applicant's; its status and audit opinion are
        // what the refusal sent.
        Team.Recruit refused = backend.team.recruits.get(1);
        assertEquals(Team.REFUSED, refused.status);
        assertEquals("名额已满", refused.auditOpinion);

        // The shadow's recorded request intent is passed back so that receiveResult can match it
        // to the request code, with the feedback screen's own result code and data.
        shadowOf(recruiting).receiveResult(shadowOf(recruiting).getNextStartedActivityForResult().intent,
                shadowOf(feedback).getResultCode(), shadowOf(feedback).getResultIntent());
        AppDriver.until("the refused row", 5000, () -> has(recruiting, "审核意见：名额已满"));
    }

    @Test
    public void onlyPendingApplicationsCanBeApproved() {
        RecruitManagementActivity recruiting = openRecords();
        // The third record is no longer pending, so its pass and refuse buttons are hidden from
        // the start.
        assertEquals(View.GONE, row(recruiting, "刘洋 13800000013").findViewById(R.id.item_recruit_record_pass_layout).getVisibility());
        // Handled on another device after the list loaded.
        backend.team.recruits.get(0).status = Team.REFUSED;
        // The list still shows the first record as pending, but the backend now answers that it
        // was already handled, so the toast appears and the status stays REFUSED.
        tap(row(recruiting, "陈晨 13800000011").findViewById(R.id.item_recruit_record_pass));
        AppDriver.expectToast("该申请已审核", 10000);
        assertEquals(Team.REFUSED, backend.team.recruits.get(0).status);
        // The row keeps its buttons after the refused approval, because the list was not reloaded.
        assertEquals(View.VISIBLE, row(recruiting, "陈晨 13800000011").findViewById(R.id.item_recruit_record_pass_layout).getVisibility());
    }

    @Test
    public void showsTheTeamPerProductAndLevel() {
        TeamManagerActivity team = openCell("团队管理", TeamManagerActivity.class);
        AppDriver.until("the team", 10000, () -> has(team, "团队总人数：3人"));
        assertTrue(has(team, "净水滤芯"));
        // The first product's team has 3 members in all, 2 of them at level one.
        assertTrue(AppDriver.visibleTexts(row(team, "一级代理")).contains("2人"));

        tap((View) team.findViewById(R.id.top_select_product_name).getParent());
        pick("空气净化器");
        // After switching to the second product the totals drop to 1 member, at level one.
        AppDriver.until("the other product", 10000, () -> has(team, "团队总人数：1人"));
        assertTrue(AppDriver.visibleTexts(row(team, "一级代理")).contains("1人"));
    }

    @Test
    public void aRestoredProductTheUserNoLongerHasFallsBackToTheFirst() {
        TeamManagerActivity team = openCell("团队管理", TeamManagerActivity.class);
        AppDriver.until("the team", 10000, () -> has(team, "团队总人数：3人"));
        tap((View) team.findViewById(R.id.top_select_product_name).getParent());
        pick("空气净化器");
        AppDriver.until("the other product", 10000, () -> has(team, "团队总人数：1人"));
        // The screen is recreated (say, turned) after the user's agency of that product has ended.
        Bundle state = new Bundle();
        // performSaveInstanceState is called through reflection to fill the bundle exactly as the
        // framework would before a recreation.
        ReflectionHelpers.callInstanceMethod(team, "performSaveInstanceState", ClassParameter.from(Bundle.class, state));
        // The agency of the second product is ended after the state was saved, so the restored
        // screen holds a product the user no longer has.
        backend.products.agency("1001", "102").status = Products.NOT_AGENT;
        // setup(state) creates the new activity from the saved bundle and drives it to resumed, so
        // the product held in the bundle is loaded first.
        TeamManagerActivity again = Robolectric.buildActivity(TeamManagerActivity.class, team.getIntent()).setup(state).get();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog is taken right after creation so the wait can also require it hidden,
        // not just the first product's totals present.
        AppDriver.until("the first product's team", 10000, () -> has(again, "团队总人数：3人") && !loading.isShowing());
        assertEquals("净水滤芯", ((TextView) again.findViewById(R.id.top_select_product_name)).getText().toString());
    }

    @Test
    public void teamMembersLoadPageByPage() {
        addMembers("1005");
        TeamManagerActivity team = openCell("团队管理", TeamManagerActivity.class);
        AppDriver.until("the team", 10000, () -> has(team, "二级代理"));
        tap(row(team, "二级代理"));
        TeamMemberActivity members = AppDriver.expect(TeamMemberActivity.class, 5000);
        RecyclerView list = (RecyclerView) members.findViewById(R.id.recyclerView);
        // Scrolling to the last item is what asks for the next page, so the count must first reach
        // the 20 rows of the first page.
        AppDriver.until("the first page", 10000, () -> list.getAdapter().getItemCount() >= 20);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.until("the next page", 10000, () -> list.getAdapter().getItemCount() >= 26);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // A second scroll and a 300 ms run let the newly appended rows bind, so the member named
        // by the assertion exists as a view.
        AppDriver.run(300);
        assertTrue(has(members, "成员24"));
    }

    @Test
    public void theShareSheetSendsToMomentsWhereWeChatIsMissing() throws Exception {
        HKHomeActivity home = logIn(MOBILE);
        AppDriver.click(home, R.id.home_bottom_mall);
        YouZanActivity shop = AppDriver.expect(YouZanActivity.class, 5000);
        // The shop page asks the app, through its bridge, to share a product.
        Object bridge = shadowOf((WebView) shop.findViewById(R.id.youzanBrowser)).getJavascriptInterface("YouzanJSBridge");
        // doAction is looked up by its two String parameters and made accessible, because the
        // bridge's class may not be public to this test even though the method is.
        Method doAction = bridge.getClass().getMethod("doAction", String.class, String.class);
        doAction.setAccessible(true);
        // The JSON mimics a share request from the shop page, with a title, description, link and
        // image URL.
        doAction.invoke(bridge, "share", "{\"title\":\"净水滤芯\",\"desc\":\"好水好生活\","
                + "\"link\":\"https://h5.youzan.com/v2/goods/1\",\"img_url\":\"http://img.cloudshop.example/product/101.png\"}");
        AppDriver.run(50);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The bridge call must open the bottom share sheet; tapping its Moments entry then fails
        // with the missing-WeChat toast and closes the sheet.
        assertTrue(sheet instanceof BottomShareDialog && sheet.isShowing());
        tap(sheet.findViewById(R.id.share_pengyouquan));
        AppDriver.expectToast("您还没有安装微信", 10000);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aResponseFromWeChatIsShownAndPassedOn() {
        // The one-element array lets the anonymous receiver store the received code; -100 marks
        // that no broadcast arrived.
        int[] code = {-100};
        LocalBroadcastManager.getInstance(AppDriver.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver reads the code that the entry activity sends on with its broadcast,
                // defaulting to -100 when the extra is missing.
                code[0] = intent.getIntExtra(WXEntryActivity.WX_SHARE_CODE, -100);
            }
        }, new IntentFilter(WXEntryActivity.ACTION_WX_SHARE_RESPONSE));
        // WeChat answers a share the way its SDK delivers messages: to <package>.wxapi.WXEntryActivity.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The message is addressed to this app's package and its WXEntryActivity, which is where
        // the SDK delivers responses.
        args.targetPkgName = AppDriver.app().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = new Bundle();
        // The same token is put in the bundle under the key the SDK reads, so the message passes
        // the SDK's token check on arrival.
        args.bundle.putString("wx_token_key", args.token);
        resp.toBundle(args.bundle);
        // MMessageActV2.send starts the target activity with the bundle, so the app receives a
        // canceled share response as if WeChat had sent it.
        MMessageActV2.send(AppDriver.app(), args);

        WXEntryActivity entry = AppDriver.expect(WXEntryActivity.class, 5000);
        AppDriver.expectToast("分享取消", 2000);
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, code[0]);
        // After showing the cancel toast and broadcasting the code, the entry activity finishes
        // itself.
        assertTrue(entry.isFinishing());
    }
}
