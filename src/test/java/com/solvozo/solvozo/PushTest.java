/*
 * Robolectric tests that run the app against the in-process backend from BackendTest and check how
 * it turns Getui push messages into notifications and screens. They also cover the Youzan shop
 * login, the mall page's share bridge and the WeChat pay callback. push() feeds a message to
 * HKGTIntentService the way the SDK's intent does, waits for the notification count to grow and
 * returns the new notification. tap() fires that notification's content intent. Most tests call
 * logIn(MOBILE) first, because the app reads the logged-in user when it filters pushes and builds
 * URLs.
 */
package com.solvozo.solvozo;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.CookieManager;
import android.webkit.WebView;

import backend.Mall;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.solvozo.solvozo.activity.WebViewActivity;
import com.solvozo.solvozo.common.Util.AppManager;
import com.solvozo.solvozo.mvp.LaunchActivity;
import com.solvozo.solvozo.mvp.home.HKHomeActivity;
import com.solvozo.solvozo.mvp.home.home.businesscollege.CourseDetailActivity;
import com.solvozo.solvozo.mvp.home.home.order.orderdetail.OrderDetailActivity;
import com.solvozo.solvozo.mvp.home.home.recruitmanagement.RecruitManagementActivity;
import com.solvozo.solvozo.mvp.home.mall.MallFragment;
import com.solvozo.solvozo.mvp.home.mall.YouZanActivity;
import com.solvozo.solvozo.service.HKGTIntentService;
import com.solvozo.solvozo.service.MusicPlayService;
import com.solvozo.solvozo.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BottomShareDialog;

/** Push messages and their notifications, the WeChat pay callback, the Youzan shop and the mall page. */
public class PushTest extends BackendTest {
    /**
     * Title in "c", addressee user id in "tid", and a type-2 payload whose "c" is the notification
     * text and whose "o" is the order id. The order test expects "新订单", the text and "5001" from
     * these fields, and the other-user test swaps only the tid.
     */
    private static final String ORDER_PUSH = "{\"c\":\"新订单\",\"tid\":\"1001\",\"payload\":{\"type\":2,"
            + "\"content\":{\"c\":\"您有一笔新的进货订单\",\"o\":\"5001\"}}}";

    /**
     * Reads every notification posted so far through Robolectric's NotificationManager shadow, so
     * two reads can be compared to find what a push added.
     */
    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Hands the app's push service a message as the Getui SDK does and returns the notification it posts. */
    private static Notification push(String message) {
        // Snapshot taken before the push, so earlier notifications from the same test are not
        // mistaken for this one.
        List<Notification> before = notifications();
        // The "action" and "message" extras are what the Getui base service reads to route a
        // transmit message. The JSON goes in as UTF-8 bytes so the Chinese text arrives intact.
        Intent intent = new Intent().putExtra("action", GTIntentService.ACTION_MESSAGE_DATA)
                .putExtra("message", new GTTransmitMessage(message.getBytes(UTF_8)));
        // Builds and creates the service with that intent, then delivers it through startCommand
        // with flags 0 and start id 1.
        Robolectric.buildService(HKGTIntentService.class, intent).create().startCommand(0, 1);
        // The service may post the notification off the calling thread, so this polls for up to
        // 5000 ms until the count rises.
        AppDriver.until("the notification", 5000, () -> notifications().size() > before.size());
        List<Notification> now = notifications();
        // Dropping the notifications seen before leaves only the ones this push added, and the
        // first of them is returned.
        now.removeAll(before);
        return now.get(0);
    }

    /**
     * Sends the notification's PendingIntent as a tap would, then gives AppDriver 50 ms for the
     * resulting activity to start.
     */
    private static void tap(Notification notification) throws Exception {
        notification.contentIntent.send();
        AppDriver.run(50);
    }

    @Test
    public void aPushShowsANotificationThatOpensTheOrder() throws Exception {
        logIn(MOBILE);
        Notification notification = push(ORDER_PUSH);
        // The title comes from the top-level "c" and the text from the payload's "c".
        assertEquals("新订单", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您有一笔新的进货订单", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        tap(notification);
        OrderDetailActivity order = AppDriver.expect(OrderDetailActivity.class, 5000);
        // The payload's "o" value is handed to the order screen unchanged as its order id extra.
        assertEquals("5001", order.getIntent().getStringExtra(OrderDetailActivity.EXTRA_ORDER_ID));
    }

    @Test
    public void eachPushTypeOpensItsScreen() throws Exception {
        logIn(MOBILE);
        // Type 1 goes to recruit management; this push is addressed to the logged-in user 1001.
        tap(push("{\"c\":\"招募\",\"tid\":\"1001\",\"payload\":{\"type\":1,\"content\":{\"c\":\"新的代理申请\",\"p\":\"7\"}}}"));
        AppDriver.expect(RecruitManagementActivity.class, 5000);
        // Android's part: the course screen binds the player service.
        shadowOf(AppDriver.app()).setComponentNameAndServiceForBindService(new ComponentName(AppDriver.app(), MusicPlayService.class),
                Robolectric.buildService(MusicPlayService.class).create().get().onBind(null));
        // Course and page pushes are for everyone, whoever they were addressed to.
        tap(push("{\"c\":\"新课程\",\"tid\":\"1002\",\"payload\":{\"type\":3,\"content\":{\"c\":\"滤芯原理\",\"id\":\"1\",\"at\":1,\"t\":\"1\"}}}"));
        // Type 3 opens the course screen. The string id "1" arrives as the long extra 1, which the
        // 0 default would not match.
        CourseDetailActivity course = AppDriver.expect(CourseDetailActivity.class, 5000);
        assertEquals(1L, course.getIntent().getLongExtra(CourseDetailActivity.EXTRA_COURSE_ID, 0));
        // Type 4 with an absolute "url" and "t" 1 loads that URL unchanged.
        tap(push("{\"c\":\"活动\",\"payload\":{\"type\":4,\"content\":{\"c\":\"春季活动\",\"id\":\"8\",\"t\":\"1\","
                + "\"url\":\"https://web.example:8445/spring\"}}}"));
        assertEquals("https://web.example:8445/spring", page(AppDriver.expect(WebViewActivity.class, 5000)));
        tap(push("{\"c\":\"报表\",\"payload\":{\"type\":4,\"content\":{\"c\":\"收入报表\",\"id\":\"9\",\"t\":\"3\","
                + "\"url\":\"show\",\"ut\":1}}}"));
        assertEquals("https://web.example:8445/show?uid=1001&companyId=1", page(AppDriver.expect(WebViewActivity.class, 5000)));
    }

    /**
     * The last URL loaded into the web view of the given WebViewActivity, which is how the tests
     * see which page a push opened.
     */
    private static String page(WebViewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view_adv)).getLastLoadedUrl();
    }

    @Test
    public void aPersonalPushForAnotherUserIsIgnored() throws Exception {
        logIn(MOBILE);
        // Same order push with tid 1002 while 1001 is logged in. Tapping it must start nothing
        // within 500 ms.
        tap(push(ORDER_PUSH.replace("\"tid\":\"1001\"", "\"tid\":\"1002\"")));
        assertNull(AppDriver.next(500));
    }

    @Test
    public void aPushTappedWithNoScreenOpenStartsTheApp() throws Exception {
        logIn(MOBILE);
        Notification notification = push(ORDER_PUSH);
        // Finishes activities one at a time through AppManager until it reports none current, so
        // the tap finds the app with no screen open.
        for (Activity open; (open = AppManager.getAppManager().currentActivity()) != null; ) {
            AppManager.getAppManager().finishActivity(open);
        }
        tap(notification);
        LaunchActivity launch = AppDriver.expect(LaunchActivity.class, 5000);
        // The launch screen receives the raw push JSON unchanged under "push_message".
        assertEquals(ORDER_PUSH, launch.getIntent().getStringExtra("push_message"));
        // The splash opens the home screen and, over it, the order.
        Activity first = next();
        Activity second = next();
        // The order in which the two screens start is not fixed, so whichever of the two is the
        // order screen is taken, and the other must be home.
        OrderDetailActivity order = (OrderDetailActivity) (first instanceof OrderDetailActivity ? first : second);
        assertTrue((first == order ? second : first) instanceof HKHomeActivity);
        assertEquals("5001", order.getIntent().getStringExtra(OrderDetailActivity.EXTRA_ORDER_ID));
    }

    @Test
    public void theDevicesPushIdReachesTheServerAtLogin() {
        logIn(MOBILE);
        // The Getui client id for this device must be stored by the backend against user 1001
        // after login. Delivery is asynchronous, hence the 10 s poll.
        String clientId = PushManager.getInstance().getClientid(AppDriver.app());
        AppDriver.until("the client id", 10000, () -> clientId.equals(backend.accounts.pushClientId("1001")));
        // The alias is "gtpush_" followed by the logged-in user id 1001.
        assertEquals("gtpush_1001", PushManager.getInstance().getAlias());
    }

    @Test
    public void theShopLogsTheAgentInAgainWhenAPageAsks() throws Exception {
        // The mall tab opens the Youzan shop, which loads the homepage for SHOP_ALIAS and logs the
        // agent in on the backend as buyer "app_1001", with name and gender from the account.
        HKHomeActivity home = logIn(MOBILE);
        AppDriver.click(home, R.id.home_bottom_mall);
        YouZanActivity shop = AppDriver.expect(YouZanActivity.class, 5000);
        WebView browser = (WebView) shop.findViewById(R.id.youzanBrowser);
        assertEquals("https://h5.youzan.com/v2/showcase/homepage?alias=SHOP_ALIAS", shadowOf(browser).getLastLoadedUrl());
        AppDriver.until("the shop login", 10000, () -> backend.mall.buyers.containsKey("app_1001"));
        Mall.Buyer buyer = backend.mall.buyers.get("app_1001");
        assertEquals("王小明", buyer.nickName);
        assertEquals("0", buyer.gender);
        String cookie = "open_cookie_shop=" + buyer.cookieValue;
        // String.valueOf turns a missing cookie into "null", so the poll keeps waiting instead of
        // throwing.
        AppDriver.until("the shop cookie", 5000, () -> String.valueOf(CookieManager.getInstance().getCookie("https://youzan.com")).contains(cookie));

        // The shop exposes a Javascript interface named "YouzanJSBridge". Reflection calls its
        // doAction, as the page's script would, without the test naming the bridge class.
        Object bridge = shadowOf(browser).getJavascriptInterface("YouzanJSBridge");
        Method doAction = bridge.getClass().getMethod("doAction", String.class, String.class);
        doAction.setAccessible(true);
        // A "login" action with an empty JSON body must trigger a second backend login, which the
        // buyer's login count of 2 shows.
        doAction.invoke(bridge, "login", "{}");
        AppDriver.until("a new shop login", 10000, () -> buyer.logins == 2);
        // The lambda reads buyer.cookieValue on every poll, so it matches the cookie issued by the
        // second login rather than the first.
        AppDriver.until("the new cookie", 5000, () -> String.valueOf(CookieManager.getInstance().getCookie("https://youzan.com"))
                .contains("open_cookie_shop=" + buyer.cookieValue));
    }

    @Test
    public void theMallPageSharesThroughItsBridge() throws Exception {
        HKHomeActivity home = logIn(MOBILE);
        MallFragment mall = MallFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its view and web view exist on the
        // next line.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mall).commitNow();
        WebView page = (WebView) mall.getView().findViewById(R.id.web_view_adv);
        // The mall URL carries the logged-in user's id and phone as Userid and Utel. Only the
        // prefix is checked, so extra parameters after them are allowed.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://api.mall.example/appindex.html?Userid=1001&Utel=13800000001"));
        String share = "{\"hkhTitle\":\"净水滤芯\",\"hkhDesc\":\"好水好生活\",\"hkhLink\":\"http://api.mall.example/goods/1\"}";
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "hekai://" + URLEncoder.encode(share, "UTF-8"));
        AppDriver.run(50);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomShareDialog && sheet.isShowing());
    }

    @Test
    public void aPaymentResultFromWeChatIsPassedOn() {
        // A one-slot array, so the anonymous receiver can store the broadcast intent it gets.
        Intent[] done = {null};
        LocalBroadcastManager.getInstance(AppDriver.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done[0] = intent;
            }
        }, new IntentFilter(WXPayEntryActivity.ACTION_WXPAY_DONE));
        // A failed payment (ERR_COMM with a message) is serialised into a bundle and sent through
        // the WeChat SDK's MMessageActV2 to WXPayEntryActivity, the way the WeChat app answers.
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_COMM;
        resp.errStr = "签名错误";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = AppDriver.app().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = new Bundle();
        // The bundle carries the same token under "wx_token_key" as in the args.
        args.bundle.putString("wx_token_key", args.token);
        resp.toBundle(args.bundle);
        MMessageActV2.send(AppDriver.app(), args);

        // The entry activity must rebroadcast the code and message locally under ACTION_WXPAY_DONE
        // and finish itself. The 50 ms run lets the broadcast arrive. The 0 default keeps a
        // missing code from matching ERR_COMM.
        WXPayEntryActivity entry = AppDriver.expect(WXPayEntryActivity.class, 5000);
        AppDriver.run(50);
        assertEquals(PayResp.ErrCode.ERR_COMM, done[0].getIntExtra(WXPayEntryActivity.WX_ERROR_CODE, 0));
        assertEquals("签名错误", done[0].getStringExtra(WXPayEntryActivity.WX_ERROR_MESSAGE));
        assertTrue(entry.isFinishing());
    }
}
