/*
 * Works the order screens for the seeded agent against the stub backend: the my-orders tabs, the
 * list of requests to ship, order detail, and approving, refusing and cancelling. Each test drives
 * the app through its dialogs and lists, then checks the status and stock the backend now holds.
 * The home field is set only while opening the request list, and the approval test later reads it
 * to watch the home request count. Dialog confirmation checks the latest dialog's message before
 * pressing its positive button. Row counts leave out the list's header and footer views.
 */
package com.solvozo.solvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.Orders;

import com.solvozo.solvozo.common.entity.OrderQuery;
import com.solvozo.solvozo.common.entity.OrderRequest;
import com.solvozo.solvozo.mvp.home.HKHomeActivity;
import com.solvozo.solvozo.mvp.home.home.income.IncomeManageActivity;
import com.solvozo.solvozo.mvp.home.home.order.myorders.MyOrdersActivity;
import com.solvozo.solvozo.mvp.home.home.order.orderdetail.OrderDetailActivity;
import com.solvozo.solvozo.mvp.home.home.order.processorders.ProcessOrdersActivity;
import com.solvozo.solvozo.mvp.home.home.performance.performancemanage.PerformanceManageActivity;
import com.solvozo.solvozo.mvp.home.home.product.SubmitOrderSuccessActivity;
import com.solvozo.solvozo.mvp.home.home.product.submitorder.SubmitOrderActivity;
import com.solvozo.solvozo.mvp.home.user.feedback.FeedBackActivity;
import com.solvozo.solvozo.mvp.home.user.person.realname.RealNameActivity;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 29–34: my orders by status, requests to ship, order detail, approve, refuse, cancel. */
public class OrdersTest extends BackendTest {
    /**
     * Set by openRequests only. openMyOrders keeps its own local home, so this stays null in tests
     * that start there.
     */
    private HKHomeActivity home;

    @Test
    public void myOrdersShowEachStatusOnItsTab() {
        // Reads the rows of the orders screen's four tabs (全部, 进行中, 交易成功, 交易失败).
        MyOrdersActivity orders = openMyOrders();
        String[] tabs = {"全部", "进行中", "交易成功", "交易失败"};
        // The tab counts add up: 3 in progress + 1 success + 1 failure = 5 in all.
        int[] counts = {5, 3, 1, 1};
        String[] sale = {"批发", "进行中", "净水滤芯", "¥800.00", "x10", "处理"};
        String[][] firstRows = {sale, sale, {"进货", "交易成功", "净水滤芯", "¥3000.00", "x50"}, {"进货", "交易失败", "净水滤芯", "¥1200.00", "x10"}};
        // Page i of the fragment list belongs to tab i, which is why the loop can index both
        // arrays the same way.
        List<Fragment> pages = orders.getSupportFragmentManager().getFragments();
        for (int i = 0; i < 4; i++) {
            AppDriver.clickText(orders, tabs[i]);
            ListView list = pages.get(i).getView().findViewById(R.id.xlistview);
            int count = counts[i];
            // Waits for the adapter, the row count and a bound first row, because the list fills
            // asynchronously after each tab switch.
            AppDriver.until(tabs[i], 10000, () -> list.getAdapter() != null && rows(list) == count
                    && list.getChildCount() > 1 && AppDriver.visibleTexts(list.getChildAt(1)).contains("净水滤芯"));
            // Newest first; the downline's restock is a sale (批发) for its seller, with the action row.
            assertEquals(Arrays.asList(firstRows[i]), AppDriver.visibleTexts(list.getChildAt(1)));
        }
    }

    @Test
    public void requestsToShipListTheDownlinesPendingOrders() {
        // Both pending requests appear: the buyer with name and level, and the counts 10 and 5.
        View list = openRequests().findViewById(R.id.xlistview);
        AppDriver.until("the rows", 5000, () -> AppDriver.visibleTexts(list).containsAll(Arrays.asList("李丽/一级代理", "x10", "x5")));
    }

    @Test
    public void orderDetailShowsTheOrder() {
        OrderDetailActivity detail = openRequest("5001");
        List<String> texts = AppDriver.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("202412170930125001", "批发", "进行中",
                "标准装", "共10件", "合计：¥800.00", "买家：李丽 / 一级代理", "13800000002", "拒绝", "审核通过")));
        // The seller's view of a request offers refuse and approve but no cancel.
        assertFalse(texts.contains("取消订单"));
    }

    @Test
    public void approvingShipsFromStock() {
        OrderDetailActivity detail = openRequest("5001");
        AppDriver.click(detail, R.id.pass);
        confirm("确定审核通过并发货吗？");
        AppDriver.expect(SubmitOrderSuccessActivity.class, 10000);
        assertEquals(Orders.SUCCESS, backend.orders.byId("5001").status);
        assertEquals(30, backend.orders.stock("1001", "1011"));
        assertEquals(15, backend.orders.stock("1002", "1011"));
        // A second later the home screen reloads its count of requests.
        TextView requests = home.findViewById(R.id.home_request_num);
        // The home request count falls from 2 to 1 once the reload runs.
        AppDriver.until("the home count", 5000, () -> requests.getText().toString().equals("1"));
        // The seller earns its margin over its own price (10 × (80 − 60)); the buyer's 800 count in its team's stock.
        IncomeTest.waitFor(IncomeTest.openCell(home, "收入管理", IncomeManageActivity.class), "732.80");
        IncomeTest.waitFor(IncomeTest.openCell(home, "业绩管理", PerformanceManageActivity.class), "分红合计：¥510.00");
    }

    @Test
    public void approvingWithShortStockOffersARestock() {
        OrderDetailActivity detail = openRequest("5002");
        AppDriver.click(detail, R.id.pass);
        confirm("确定审核通过并发货吗？");
        AppDriver.until("the restock offer", 10000, () -> ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去进货") != null);
        confirm("库存不足：家庭装需要5件，现有2件，请先进货");
        Intent restock = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), restock.getComponent().getClassName());
        assertEquals(Orders.PENDING, backend.orders.byId("5002").status);
        assertEquals(2, backend.orders.stock("1001", "1012"));
    }

    @Test
    public void refusingNeedsAReason() {
        OrderDetailActivity detail = openRequest("5001");
        AppDriver.clickText(detail, "拒绝");
        FeedBackActivity reason = AppDriver.expect(FeedBackActivity.class, 5000);
        AppDriver.click(reason, R.id.top_title_right_img);
        AppDriver.expectToast("内容不能为空！", 2000);
        AppDriver.type(reason, R.id.edit, "  暂时无货  ");
        AppDriver.click(reason, R.id.top_title_right_img);
        AppDriver.until("the refusal", 10000, reason::isFinishing);
        assertEquals(Orders.REFUSED, backend.orders.byId("5001").status);
        assertEquals("暂时无货", backend.orders.byId("5001").auditOption);
        // The reason screen's result is fed back by hand, and the detail closes on it.
        shadowOf(detail).receiveResult(reason.getIntent(), shadowOf(reason).getResultCode(), shadowOf(reason).getResultIntent());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void cancellingAsksFirst() {
        MyOrdersActivity orders = openMyOrders();
        ListView all = orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.xlistview);
        AppDriver.until("my orders", 10000, () -> all.getAdapter() != null && rows(all) == 5);
        clickRow(all, row -> ((OrderQuery) row).getOrderId().equals("5004"));
        OrderDetailActivity detail = AppDriver.expect(OrderDetailActivity.class, 5000);
        AppDriver.until("the order", 10000, () -> AppDriver.findText(detail.getWindow().getDecorView(), "取消订单") != null);
        AppDriver.clickText(detail, "取消订单");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negativebutton).performClick();
        assertEquals(Orders.UNPAID, backend.orders.byId("5004").status);
        AppDriver.clickText(detail, "取消订单");
        confirm("取消订单");
        AppDriver.until("the cancelled order", 10000, () -> AppDriver.findText(detail.getWindow().getDecorView(), "交易失败") != null);
        assertEquals(Orders.CANCELLED, backend.orders.byId("5004").status);
        ListView inProgress = orders.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.xlistview);
        // The in-progress tab drops from 3 rows to 2, so both lists reload after the cancel.
        AppDriver.until("the lists reloaded", 10000, () -> rows(inProgress) == 2);
    }

    @Test
    public void anUnverifiedSellerIsSentToRealNameFirst() {
        backend.orders.unverified.add("1001");
        OrderDetailActivity detail = openRequest("5001");
        TextView banner = detail.findViewById(R.id.layout_top_real_name_tv);
        assertTrue(banner.isShown());
        assertEquals("完成实名认证后才能成为总代理", banner.getText().toString());
        AppDriver.click(detail, R.id.pass);
        confirm("您还未完成实名认证，请先进行实名认证");
        Intent realName = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(RealNameActivity.class.getName(), realName.getComponent().getClassName());
        assertEquals(Orders.PENDING, backend.orders.byId("5001").status);
    }

    @Test
    public void anOrderHandledMeanwhileIsNotApprovedAgain() {
        OrderDetailActivity detail = openRequest("5001");
        backend.orders.byId("5001").status = Orders.CANCELLED;
        AppDriver.click(detail, R.id.pass);
        confirm("确定审核通过并发货吗？");
        AppDriver.expectToast("订单已处理", 10000);
        assertEquals(40, backend.orders.stock("1001", "1011"));
    }

    private ProcessOrdersActivity openRequests() {
        home = logIn(MOBILE);
        AppDriver.until("the home header", 5000, () -> home.findViewById(R.id.home_request_layout) != null);
        AppDriver.click(home, R.id.home_request_layout);
        ProcessOrdersActivity requests = AppDriver.expect(ProcessOrdersActivity.class, 5000);
        ListView list = requests.findViewById(R.id.xlistview);
        // The seller has exactly two requests, and the tests rely on both being listed.
        AppDriver.until("the requests", 10000, () -> list.getAdapter() != null && rows(list) == 2);
        return requests;
    }

    private OrderDetailActivity openRequest(String orderId) {
        ListView list = openRequests().findViewById(R.id.xlistview);
        // Rows of the request list are OrderRequest items. Any other type would fail the cast.
        clickRow(list, row -> ((OrderRequest) row).getOrderId().equals(orderId));
        OrderDetailActivity detail = AppDriver.expect(OrderDetailActivity.class, 5000);
        // The approve button shows only once the detail has loaded as a pending request.
        AppDriver.until("the order", 10000, () -> detail.findViewById(R.id.pass).isShown());
        return detail;
    }

    /** Taps the positive button of the dialog showing the message. */
    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.dialog_positivebutton).performClick();
        // Idles the main looper so work posted by the button, such as a request or the next
        // dialog, runs before the next check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Scrolls to the first row that matches and taps it. */
    private static void clickRow(ListView list, Predicate<Object> which) {
        // Positions include header and footer views. Their items come back null, and the null
        // check skips them.
        for (int position = 0; position < list.getCount(); position++) {
            Object row = list.getItemAtPosition(position);
            if (row != null && which.test(row)) {
                // Scrolls the row into view, because the ListView only has child views for visible
                // positions.
                list.setSelection(position);
                AppDriver.run(100);
                // Child indexes count from the first visible position, so the position is
                // converted before the lookup.
                list.getChildAt(position - list.getFirstVisiblePosition()).performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no row matches.
        throw new AssertionError("no such row");
    }

    private MyOrdersActivity openMyOrders() {
        HKHomeActivity home = logIn(MOBILE);
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        // The cell sits near the end of the grid, and the RecyclerView binds only visible items,
        // so each try scrolls to the last item before searching.
        AppDriver.until("the grid cell", 5000, () -> {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            return AppDriver.findText(grid, "订单管理") != null;
        });
        // The text view itself takes no clicks, so the nearest ancestor with a listener is tapped.
        clickable(AppDriver.findText(grid, "订单管理")).performClick();
        MyOrdersActivity orders = AppDriver.expect(MyOrdersActivity.class, 5000);
        // One fragment per tab. The tests index them 0 to 3.
        AppDriver.until("the four tabs", 5000, () -> orders.getSupportFragmentManager().getFragments().size() == 4);
        return orders;
    }

    private static View clickable(View view) {
        // Climbs parents until one has a click listener. Some ancestor must have one, or the cast
        // fails once the climb passes the view tree.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The list's order rows (without the load-more footer). */
    private static int rows(ListView list) {
        // For example, 5 orders with one header and one load-more footer give a count of 7 and
        // return 5.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
