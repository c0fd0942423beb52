/*
 * Runs the order form end to end under Robolectric against the stub backend that BackendTest
 * provides. Each test logs in and opens the form, either from a home header button or from the
 * level screen, then types counts into its spec rows and submits. The screens the form starts for
 * a result (gallery, address list, real-name) never run. The test pops each one and answers it
 * with the extras the form reads. The outcome is checked on the order the backend recorded, and
 * WeChat Pay is replaced by marking the trade paid and calling the pay entry activity's onResp
 * directly.
 */
package com.solvozo.solvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import backend.Addresses;
import backend.Orders;

import com.solvozo.solvozo.activity.GalleryActivity;
import com.solvozo.solvozo.adapter.ClientManageAdapter;
import com.solvozo.solvozo.common.entity.ClientManageEntity;
import com.solvozo.solvozo.common.entity.Contact;
import com.solvozo.solvozo.mvp.home.HKHomeActivity;
import com.solvozo.solvozo.mvp.home.home.clientmanage.ClientManageActivity;
import com.solvozo.solvozo.mvp.home.home.order.orderdetail.OrderDetailActivity;
import com.solvozo.solvozo.mvp.home.home.product.SubmitOrderSuccessActivity;
import com.solvozo.solvozo.mvp.home.home.product.selectlevel.SelectLevelActivity;
import com.solvozo.solvozo.mvp.home.home.product.submitorder.SubmitOrderActivity;
import com.solvozo.solvozo.mvp.home.user.address.addressmanager.AddressManagerActivity;
import com.solvozo.solvozo.mvp.home.user.person.realname.RealNameActivity;
import com.solvozo.solvozo.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Restock, paid upgrade and delivery orders, WeChat Pay, and the order-submitted screen. */
public class OrderingTest extends BackendTest {

    /**
     * Uses the decor view rather than the content view, so text searches cover the whole window.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Opens the order form from the home header ("进货" or "发货") and waits for its spec rows. */
    private SubmitOrderActivity openForm(HKHomeActivity home, int entry) {
        // The header views exist only after the home layout is in place, so the click waits for
        // them for up to 5 s.
        AppDriver.until("the home header", 5000, () -> home.findViewById(entry) != null);
        AppDriver.click(home, entry);
        SubmitOrderActivity form = AppDriver.expect(SubmitOrderActivity.class, 5000);
        // The spec rows come from a backend load and "标准装" is the first row's name. Until it
        // shows, count() would find no child in the container.
        AppDriver.until("the spec rows", 10000, () -> AppDriver.findText(root(form), "标准装") != null);
        return form;
    }

    /** Waits until the screen shows the text. */
    private static void shows(Activity activity, String text) {
        // The text must equal a whole visible text, not just a part of one, because the list of
        // visible texts is matched element by element.
        AppDriver.until("\"" + text + "\"", 5000, () -> AppDriver.visibleTexts(root(activity)).contains(text));
    }

    /** Types the count of the spec row at the index. */
    private static void count(SubmitOrderActivity form, int row, int count) {
        // Row indexes are child positions in R.id.container, with 0 as the first spec. An index
        // past the last row gives a null child, and the cast and lookup then fail.
        View spec = ((ViewGroup) form.findViewById(R.id.container)).getChildAt(row);
        ((EditText) spec.findViewById(R.id.count_edit)).setText(String.valueOf(count));
        // Runs pending work so the form's reaction to the edit, such as the item total or the
        // freight, happens before the next check.
        AppDriver.run(0);
    }

    /** The screen the form started for a result, answered as that screen answers. */
    private static Intent answer(Activity form, Class<?> screen, Intent data) {
        // A start for a result is also queued on the application. Popping it here keeps later
        // checks of the application queue from seeing this screen.
        shadowOf(AppDriver.app()).getNextStartedActivity();
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        // Fails if the form started a different screen than the one being answered.
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // Hands RESULT_OK and the data to the form as if the started screen had finished. The form
        // must have started it just before this call.
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, data);
        return started.intent;
    }

    /** Taps the voucher area and picks a picture in the gallery. */
    private static void pickVoucher(SubmitOrderActivity form) throws Exception {
        ((View) form.findViewById(R.id.upload_layout).getParent()).performClick();
        // The copy goes into the app's cache directory, and REPLACE_EXISTING overwrites a file
        // left there earlier.
        File picture = new File(AppDriver.app().getCacheDir(), "voucher.png");
        // The source path is relative, so the tests must run with the project directory as the
        // working directory.
        Files.copy(new File("stubs/backend/data/files/product/101.png").toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The form reads the picture path from the "selectPic" extra, as it would from the real
        // gallery.
        answer(form, GalleryActivity.class, new Intent().putExtra("selectPic", picture.getPath()));
    }

    /**
     * The deliver header button opens the restock form here, as its minimum restock amount shows.
     * The counts are picked so that 40 × 60.00 + 5 × 120.00 = 3000.00, exactly the minimum.
     */
    @Test
    public void restockOrderGoesToTheUplineWithItsVoucher() throws Exception {
        SubmitOrderActivity form = openForm(logIn(MOBILE), R.id.home_deliver_layout);
        shows(form, "最低进货金额：¥3000.00");
        count(form, 0, 40);
        count(form, 1, 5);
        pickVoucher(form);
        AppDriver.clickText(form, "提交订单");
        // Up to 15 s, since submitting uploads the voucher before the order is created.
        SubmitOrderSuccessActivity success = AppDriver.expect(SubmitOrderSuccessActivity.class, 15000);
        // Expects the new order at index 0 of the backend's list.
        Orders.Order order = backend.orders.orders.get(0);
        assertEquals("1001", order.buyerAgentId);
        // The seller is recorded as "-1" and the status starts as PENDING, awaiting review.
        assertEquals("-1", order.sellerAgentId);
        assertEquals(Orders.PENDING, order.status);
        assertEquals(40 * 60.0 + 5 * 120.0, order.amount, 0.001);
        // The order's voucher URL must be a key the upload stub stored, which proves the picture
        // went up with the order.
        assertTrue(backend.uploads.stored.containsKey(order.voucherUrl));
        AppDriver.click(success, R.id.look);
        AppDriver.expect(OrderDetailActivity.class, 5000);
        // Opening the detail also finishes the success screen.
        assertTrue(success.isFinishing());
    }

    /** Taps the address bar and picks the user's address in the address list. */
    private static void pickAddress(SubmitOrderActivity form, Addresses.Contact address) {
        // The form shows this placeholder until an address is chosen. Its parent, not the text
        // view, takes the tap.
        shows(form, "请选择收货地址");
        ((View) AppDriver.findText(root(form), "请选择收货地址").getParent()).performClick();
        // Builds the app's Contact from the backend address, so the id and fields the form sends
        // match what the backend holds.
        Contact contact = new Contact();
        contact.setId(address.id);
        contact.setName(address.name);
        contact.setPhone(address.phone);
        contact.setProvinceName(address.provinceName);
        contact.setCityName(address.cityName);
        contact.setAreaName(address.areaName);
        contact.setAddress(address.address);
        // The form takes the chosen address from the "contact" extra.
        answer(form, AddressManagerActivity.class, new Intent().putExtra("contact", contact));
    }

    /**
     * The stock header button opens the delivery form, which shows stock 40. Three units to
     * address 2 cost ¥15.00 freight, and the order stays UNPAID because the WeChat client is
     * absent.
     */
    @Test
    public void deliveryOrderStaysUnpaidWithoutWeChatUntilAPaidResultComes() {
        HKHomeActivity home = logIn(MOBILE);
        SubmitOrderActivity form = openForm(home, R.id.home_stock_layout);
        shows(form, "库存：40");
        pickAddress(form, backend.addresses.find("1001", "2"));
        count(form, 0, 3);
        shows(form, "运费：¥15.00");
        AppDriver.clickText(form, "提交订单");
        // The order is created before payment is attempted, so it exists even though the WeChat
        // check fails.
        AppDriver.expectToast("没有安装微信", 10000);
        Orders.Order order = backend.orders.orders.get(0);
        assertEquals(Orders.RETAIL, order.type);
        assertEquals(Orders.UNPAID, order.status);
        assertEquals(15.0, order.expressFee, 0.001);
        assertEquals("陈大文", order.contactName);
        // The form stays open after the failed payment so the user can retry.
        assertFalse(form.isFinishing());

        // WeChat, were it here, would pay, tell the server and answer through the entry activity.
        backend.trades.paid(order.id);
        // An ERR_OK response stands for a successful payment. The backend has already moved the
        // trade to paid, which the app's follow-up relies on.
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // Builds a fresh entry activity and calls onResp on it, the way WeChat would answer.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(paid);
        SubmitOrderSuccessActivity success = AppDriver.expect(SubmitOrderSuccessActivity.class, 5000);
        // The paid result closes the form and opens the success screen. The backend status is now
        // PENDING.
        assertTrue(form.isFinishing());
        assertEquals(Orders.PENDING, order.status);
        // For a delivery order the success screen hides its order-detail button, unlike the
        // restock case.
        assertEquals(View.GONE, success.findViewById(R.id.look).getVisibility());
        AppDriver.clickText(success, "完成");
        assertTrue(success.isFinishing());
        // The paid order is a deal: its addressee is one of the agent's customers.
        ClientManageActivity clients = IncomeTest.openCell(home, "客户管理", ClientManageActivity.class);
        List<ClientManageEntity> customers = ((ClientManageAdapter) ((RecyclerView) clients.findViewById(R.id.recyclerView)).getAdapter()).getData();
        // The agent starts with three customers, so a fourth row means the addressee was added.
        // Index 3 is the new one, with one order.
        AppDriver.until("the new customer", 10000, () -> customers.size() == 4);
        assertEquals("陈大文", customers.get(3).getContactName());
        assertEquals(1, customers.get(3).getNum());
    }

    /**
     * Builds the form through its own ActivityController instead of letting AppDriver launch it,
     * so the test can save it and rebuild it.
     */
    @Test
    public void deliveryFormKeepsItsCountOnRecreateAndAsksWeChatForTheGoodsAmount() {
        HKHomeActivity home = logIn(MOBILE);
        AppDriver.until("the home header", 5000, () -> home.findViewById(R.id.home_stock_layout) != null);
        AppDriver.click(home, R.id.home_stock_layout);
        // A one-slot array, because the lambda can only write to an effectively final variable.
        Intent[] started = {null};
        // Takes the intent the home screen started, so both builds of the form get the same
        // extras.
        AppDriver.until("the delivery form", 5000, () -> (started[0] = shadowOf(AppDriver.app()).getNextStartedActivity()) != null);
        ActivityController<SubmitOrderActivity> controller = Robolectric.buildActivity(SubmitOrderActivity.class, started[0]).setup();
        AppDriver.until("the spec rows", 10000, () -> AppDriver.findText(root(controller.get()), "标准装") != null);
        count(controller.get(), 0, 2);
        shows(controller.get(), "共2件");

        // Turned: the form is made again from its saved state, and the restored count is the one shown.
        Bundle saved = new Bundle();
        // Saves state before pause, stop and destroy, the order the system uses when recreating an
        // activity.
        controller.saveInstanceState(saved).pause().stop().destroy();
        // The rebuilt form gets the original intent plus the saved bundle, so "共2件" can only come
        // from the restored state.
        SubmitOrderActivity form = Robolectric.buildActivity(SubmitOrderActivity.class, started[0]).setup(saved).get();
        AppDriver.until("the spec rows", 10000, () -> AppDriver.findText(root(form), "标准装") != null);
        shows(form, "共2件");
        pickAddress(form, backend.addresses.find("1001", "2"));
        // Two units to the same address cost ¥10.00 freight, against ¥15.00 for three units in the
        // earlier test.
        shows(form, "运费：¥10.00");
        AppDriver.clickText(form, "提交订单");
        AppDriver.expectToast("没有安装微信", 10000);
        Orders.Order order = backend.orders.orders.get(0);
        assertEquals(Orders.RETAIL, order.type);
        // Two of 标准装 at its retail price for 1 to 9, 98.00.
        assertEquals(2 * 98.0, order.amount, 0.001);
    }

    /** Taps the text in the dialog shown last. */
    private static void clickInDialog(String text) {
        // The text is looked up in the latest dialog's window, not the activity's. Pending work
        // runs afterwards so the tap takes effect.
        AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        AppDriver.run(0);
    }

    /**
     * Agent 1002 upgrades through the level screen. The form then requires ¥20000.00, and 300 ×
     * 60.00 + 20 × 120.00 = 20400.00 meets it.
     */
    @Test
    public void paidUpgradeOrderBuysAtTheNewLevel() throws Exception {
        HKHomeActivity home = logIn("13800000002");
        AppDriver.until("the grid", 5000, () -> AppDriver.findText(root(home), "产品管理") != null);
        ((View) AppDriver.findText(root(home), "产品管理").getParent()).performClick();
        Activity products = AppDriver.next(5000);
        AppDriver.until("the upgrade button", 10000, () -> AppDriver.findText(root(products), "升级") != null);
        AppDriver.clickText(products, "升级");
        SelectLevelActivity select = AppDriver.expect(SelectLevelActivity.class, 5000);
        // "下一步" stays disabled until the level screen has loaded a level, so the test waits for it
        // to be enabled rather than merely present.
        AppDriver.until("the next step", 10000, () -> AppDriver.findText(root(select), "下一步").isEnabled());
        AppDriver.clickText(select, "下一步");
        SubmitOrderActivity form = AppDriver.expect(SubmitOrderActivity.class, 5000);
        shows(form, "最低进货金额：¥20000.00");
        shows(form, "审核通过后升级为总代理");
        count(form, 0, 300);
        count(form, 1, 20);
        pickVoucher(form);
        AppDriver.clickText(form, "提交订单");
        SubmitOrderSuccessActivity success = AppDriver.expect(SubmitOrderSuccessActivity.class, 15000);
        Orders.Order order = backend.orders.orders.get(0);
        assertEquals("1002", order.buyerAgentId);
        // The order carries the target level "11" for the review to apply.
        assertEquals("11", order.toLevelId);
        assertEquals(300 * 60.0 + 20 * 120.0, order.amount, 0.001);
        // The back button on the success screen returns to home.
        AppDriver.click(success, R.id.back);
        AppDriver.expect(HKHomeActivity.class, 5000);
    }

    @Test
    public void restockAsksForTheVoucherAndTheLeastAmountAndForActivation() throws Exception {
        int orders = backend.orders.orders.size();
        SubmitOrderActivity form = openForm(logIn(MOBILE), R.id.home_deliver_layout);
        // Ten units come to 10 × 60.00 = 600.00, below the 3000.00 minimum. The first submit lacks
        // a voucher, so the voucher check must come before the amount check.
        count(form, 0, 10);
        AppDriver.clickText(form, "提交订单");
        AppDriver.expectToast("请上传付款凭证", 2000);
        pickVoucher(form);
        AppDriver.clickText(form, "提交订单");
        AppDriver.expectToast("不能少于最低补货额", 2000);
        // Nothing was uploaded although a voucher was picked, so the upload only happens after the
        // checks pass.
        assertTrue(backend.uploads.stored.isEmpty());

        // The other product waits for activation: its order is refused with 603.
        AppDriver.click(form, R.id.order_product_select);
        // The product chooser is an AlertDialog list, and item 1 is the other product.
        ListView choices = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row view is built from the adapter, since the dialog's list is never laid out.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        AppDriver.until("the other product", 10000, () -> AppDriver.findText(root(form), "单台装") != null);
        count(form, 0, 5);
        AppDriver.clickText(form, "提交订单");
        // The activation dialog appears only after the server's refusal comes back, so the test
        // waits for a dialog holding "去激活".
        AppDriver.until("the activation dialog", 10000, () -> ShadowDialog.getLatestDialog() != null
                && AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去激活") != null);
        clickInDialog("去激活");
        // Activation starts the level screen for a result.
        assertEquals(SelectLevelActivity.class.getName(), shadowOf(form).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(orders, backend.orders.orders.size());
    }

    @Test
    public void upgradeNeedingADepositAsksForItsPicture() throws Exception {
        int orders = backend.orders.orders.size();
        // A level whose deposit picture got lost on the way (the level screen asks for it first).
        SubmitOrderActivity.startWithDetails(logIn("13800000002"), SubmitOrderActivity.TYPE_SECOND, "净水滤芯", "101", "11", true, null, 0x14);
        SubmitOrderActivity form = AppDriver.expect(SubmitOrderActivity.class, 5000);
        AppDriver.until("the spec rows", 10000, () -> AppDriver.findText(root(form), "标准装") != null);
        count(form, 0, 400);
        pickVoucher(form);
        AppDriver.clickText(form, "提交订单");
        AppDriver.expectToast("请返回上一页面上传保证金图片", 2000);
        // The missing deposit picture stops the order before it reaches the backend.
        assertEquals(orders, backend.orders.orders.size());
    }

    @Test
    public void unverifiedAgentIsSentToRealNameBeforePaying() {
        int orders = backend.orders.orders.size();
        backend.orders.unverified.add("1001");
        SubmitOrderActivity form = openForm(logIn(MOBILE), R.id.home_stock_layout);
        View bar = form.findViewById(R.id.layout_top_real_name_btn);
        assertEquals(View.VISIBLE, ((View) bar.getParent()).getVisibility());
        pickAddress(form, backend.addresses.find("1001", "1"));
        count(form, 0, 1);
        shows(form, "运费：¥10.00");
        AppDriver.clickText(form, "提交订单");
        clickInDialog("去认证");
        // An empty OK result from the real-name screen is enough for the form to hide the bar
        // again.
        answer(form, RealNameActivity.class, new Intent());
        assertEquals(View.GONE, ((View) bar.getParent()).getVisibility());
        // No order is created along the way.
        assertEquals(orders, backend.orders.orders.size());
    }
}
