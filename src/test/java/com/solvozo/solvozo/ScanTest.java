/*
 * Robolectric tests of shipping by scan from the "My" tab, run against the backend from
 * BackendTest. openScanner logs in, grants the camera and opens the scanner. scan hands decoded
 * codes straight to the zxing CaptureFragment, and confirm scans a list and waits for the server
 * check on the confirm screen. Agents are chosen on QueryAgentsActivity, which can open a second
 * copy of itself for searching. Robolectric does not carry an activity result back on its own, so
 * returnResult passes each result from the finishing screen to the one below it. Tests then read
 * stock and code ownership back from the backend to see what a delivery changed.
 */
package com.solvozo.solvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.Products;

import com.solvozo.solvozo.mvp.home.HKHomeActivity;
import com.solvozo.solvozo.mvp.home.user.scan.confirmdeliver.ConfirmDeliverActivity;
import com.solvozo.solvozo.mvp.home.user.scan.queryagents.QueryAgentsActivity;
import com.solvozo.solvozo.mvp.home.user.scan.scangoods.ScanGoodsActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ConfirmDeliverBinding;

/** Scan-to-ship from the "My" tab: scanning codes, checking them, choosing the agent and delivering. */
public class ScanTest extends BackendTest {

    /**
     * The camera permission is granted before navigating, so the scanner opens with camera access.
     * The 10 s wait covers loading the agent's products.
     */
    private ScanGoodsActivity openScanner() {
        HKHomeActivity home = logIn(MOBILE);
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver.click(home, R.id.home_bottom_user);
        AppDriver.click(home, R.id.scan_layout);
        return AppDriver.expect(ScanGoodsActivity.class, 10000);
    }

    /** Hands the scanner a decoded code, as the camera would, and lets it resume. */
    private static void scan(ScanGoodsActivity scanner, String code) {
        // The zxing capture fragment lives in scan_goods_container. Calling handleDecode with no
        // bitmap is how a camera decode reaches the scanner's callback.
        CaptureFragment capture = (CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.scan_goods_container);
        capture.handleDecode(code, null);
        // Lets just over a second pass so the scanner is ready for the next code before the test
        // continues.
        AppDriver.run(1100);
    }

    /**
     * The counter label, which reads "连续扫码，已扫描商品：" followed by the number of accepted codes.
     */
    private static String count(ScanGoodsActivity scanner) {
        return ((TextView) scanner.findViewById(R.id.scan_goods_number)).getText().toString();
    }

    @Test
    public void scansCodesOfTheChosenProductAndRefusesRepeatsAndOthers() {
        // Making agency 102 of user 1001 active gives the product picker a second entry, 空气净化器, at
        // position 1.
        backend.products.agency("1001", "102").status = Products.ACTIVE;
        ScanGoodsActivity scanner = openScanner();
        assertEquals("净水滤芯", ((TextView) scanner.findViewById(R.id.scan_goods_product_name)).getText().toString());
        assertFalse(scanner.findViewById(R.id.scan_goods_next).isEnabled());
        // A first 101 code is counted and enables "next". The same code again gives the repeat
        // toast. A 102 code while 净水滤芯 is chosen gives the wrong-code toast, and the count stays
        // at 1.
        scan(scanner, "SVZ101-A001");
        assertEquals("连续扫码，已扫描商品：1", count(scanner));
        scan(scanner, "SVZ101-A001");
        assertEquals("重复扫码", AppDriver.latestToast());
        scan(scanner, "SVZ102-C001");
        assertEquals("错误二维码，请检查", AppDriver.latestToast());
        assertEquals("连续扫码，已扫描商品：1", count(scanner));
        assertTrue(scanner.findViewById(R.id.scan_goods_next).isEnabled());

        AppDriver.click(scanner, R.id.scan_goods_product_name);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks position 1 of the picker's list. Changing the product must clear the scanned codes
        // back to 0, after which the 102 code is accepted.
        picker.getListView().performItemClick(null, 1, 1);
        AppDriver.run(50);
        assertEquals("空气净化器", ((TextView) scanner.findViewById(R.id.scan_goods_product_name)).getText().toString());
        assertEquals("连续扫码，已扫描商品：0", count(scanner));
        scan(scanner, "SVZ102-C001");
        assertEquals("连续扫码，已扫描商品：1", count(scanner));
    }

    /** Scans the codes and taps "next": the confirm screen with the check loaded. */
    private ConfirmDeliverActivity confirm(String... codes) {
        ScanGoodsActivity scanner = openScanner();
        for (String code : codes) {
            scan(scanner, code);
        }
        AppDriver.click(scanner, R.id.scan_goods_next);
        ConfirmDeliverActivity confirm = AppDriver.expect(ConfirmDeliverActivity.class, 5000);
        AppDriver.until("the check", 10000, () -> binding(confirm).productInfoLayout.getChildCount() > 0);
        return confirm;
    }

    /**
     * The data binding is found through any view inside its layout, here the product info layout.
     */
    private static ConfirmDeliverBinding binding(ConfirmDeliverActivity confirm) {
        return DataBindingUtil.findBinding(confirm.findViewById(R.id.confirm_deliver_product_info_layout));
    }

    /**
     * AppDriver's list of the visible texts under the view, in layout order, which the check test
     * compares row by row.
     */
    private static List<String> texts(View view) {
        return AppDriver.visibleTexts(view);
    }

    /** The query screen's loaded list, after tapping the row showing the text. */
    private static QueryAgentsActivity agents(QueryAgentsActivity query, String text) {
        AppDriver.until(text, 10000, () -> AppDriver.findText(query.findViewById(R.id.xlistview), text) != null);
        return query;
    }

    private static void tapRow(Activity activity, String text) {
        // The match is a text view inside a row, so the loop climbs parents until it reaches the
        // XListView's direct child, the row whose click the list handles.
        View row = AppDriver.findText(activity.findViewById(R.id.xlistview), text);
        while (row.getParent().getClass() != view.XListView.class) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppDriver.run(50);
    }

    /**
     * The source must already be finishing. Its result code and intent are delivered by hand to
     * the target's onActivityResult through the shadow, then 100 ms lets the target update.
     */
    private static void returnResult(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppDriver.run(100);
    }

    @Test
    public void checkShowsCountsPerStandardAndHolderAndTheErrors() {
        // Five codes make four rows of four texts each (product, standard, count, holder), 16 in
        // all. The two standard codes held by 王小明 share one row with count 2.
        ConfirmDeliverActivity confirm = confirm("SVZ101-A001", "SVZ101-A002", "SVZ101-B001", "SVZ101-A004", "SVZ101-A005");
        ConfirmDeliverBinding binding = binding(confirm);
        AppDriver.until("the checked rows", 10000, () -> texts(binding.productInfoLayout).size() == 16);
        assertEquals(Arrays.asList("净水滤芯", "标准装", "2", "王小明", "净水滤芯", "家庭装", "1", "王小明",
                "净水滤芯", "标准装", "1", "李丽", "净水滤芯", "标准装", "1", "公司"), texts(binding.productInfoLayout));
        assertEquals("其中1件整箱商品：净水滤芯", binding.errorText1.getText().toString());
        assertEquals("其中1件已拆箱", binding.errorText2.getText().toString());
        // With the two error lines shown, the confirm button stays disabled.
        assertFalse(binding.confirmButton.isEnabled());
    }

    @Test
    public void deliversToTheChosenAgentAfterAsking() {
        ConfirmDeliverActivity confirm = confirm("SVZ101-A001", "SVZ101-B001");
        ConfirmDeliverBinding binding = binding(confirm);
        // Confirming before an agent is chosen only gives the toast. The cancel button is what
        // opens the agent chooser.
        binding.confirmButton.performClick();
        AppDriver.expectToast("请先选择下级代理", 2000);

        binding.cancelButton.performClick();
        QueryAgentsActivity query = agents(AppDriver.expect(QueryAgentsActivity.class, 5000), "吴芳");
        assertTrue(AppDriver.findText(query.findViewById(R.id.xlistview), "李丽") != null);
        tapRow(query, "吴芳");
        returnResult(query, confirm);
        // After the result comes back, the button names the chosen agent and level.
        assertEquals("发货给：吴芳（一级代理）", binding.cancelButton.getText().toString());

        binding.confirmButton.performClick();
        // Cancelling the confirm dialog must leave stock untouched at 40.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negativebutton).performClick();
        assertEquals(40, backend.orders.stock("1001", "1011"));
        binding.confirmButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positivebutton).performClick();
        AppDriver.expectToast("发货成功", 10000);
        assertTrue(confirm.isFinishing());
        // Confirming moves stock from agent 1001 to 吴芳, agent 1005. Product 1011 drops from 40 to
        // 39, product 1012 for 1005 becomes 1, and the scanned code's owner becomes 1005.
        assertEquals(39, backend.orders.stock("1001", "1011"));
        assertEquals(1, backend.orders.stock("1005", "1012"));
        assertEquals("1005", backend.scan.code("SVZ101-A001").ownerAgentId);
    }

    @Test
    public void aSearchAfterALaterPageShowsTheFirstPageOfItsResults() {
        // addMembers gives agent 1001 enough members that the list needs a second page.
        addMembers("1001");
        ConfirmDeliverActivity confirm = confirm("SVZ101-A001");
        binding(confirm).cancelButton.performClick();
        QueryAgentsActivity query = agents(AppDriver.expect(QueryAgentsActivity.class, 5000), "吴芳");
        HeaderViewListAdapter list = (HeaderViewListAdapter) ((ListView) query.findViewById(R.id.xlistview)).getAdapter();
        // The last adapter row holds "查看更多". Tapping it loads the next page, and the wrapped
        // adapter grows to 27 rows.
        AppDriver.findText(list.getView(list.getCount() - 1, null, null), "查看更多").performClick();
        AppDriver.until("the second page", 10000, () -> list.getWrappedAdapter().getCount() == 27);

        AppDriver.type(query, R.id.query_agents_search_edit, "李");
        AppDriver.click(query, R.id.query_agents_search_layout);
        // A search must replace the accumulated pages, so the count falls to the single match 李丽
        // instead of adding to 27.
        AppDriver.until("the search", 10000, () -> list.getWrappedAdapter().getCount() == 1);
        assertTrue(AppDriver.findText(query.findViewById(R.id.xlistview), "李丽") != null);
    }

    @Test
    public void searchFindsAgentsByNameOrPhoneAndALostCodeIsNotDelivered() {
        ConfirmDeliverActivity confirm = confirm("SVZ101-A001");
        binding(confirm).cancelButton.performClick();
        QueryAgentsActivity query = agents(AppDriver.expect(QueryAgentsActivity.class, 5000), "吴芳");
        ((unnamed.QueryAgentsBinding) DataBindingUtil.findBinding(query.findViewById(R.id.xlistview))).searchButton.performClick();
        QueryAgentsActivity search = AppDriver.expect(QueryAgentsActivity.class, 5000);
        // A name search for "李" must find 李丽 and not 吴芳. A phone search for 吴芳's number must find
        // her and not 李丽.
        AppDriver.type(search, R.id.query_agents_search_edit, "李");
        AppDriver.click(search, R.id.query_agents_search_layout);
        agents(search, "李丽");
        assertTrue(AppDriver.findText(search.findViewById(R.id.xlistview), "吴芳") == null);
        AppDriver.type(search, R.id.query_agents_search_edit, "13800000005");
        AppDriver.click(search, R.id.query_agents_search_layout);
        agents(search, "吴芳");
        assertTrue(AppDriver.findText(search.findViewById(R.id.xlistview), "李丽") == null);
        tapRow(search, "吴芳");
        // The choice travels back twice: from the search screen to the list, then from the list to
        // the confirm screen.
        returnResult(search, query);
        returnResult(query, confirm);
        assertEquals("发货给：吴芳（一级代理）", binding(confirm).cancelButton.getText().toString());

        // Moving the code to owner 1002 on the backend makes the server refuse it. The toast names
        // the code, the screen stays open and stock stays at 40.
        backend.scan.code("SVZ101-A001").ownerAgentId = "1002";
        binding(confirm).confirmButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positivebutton).performClick();
        AppDriver.expectToast("商品码SVZ101-A001不能发货", 10000);
        assertFalse(confirm.isFinishing());
        assertEquals(40, backend.orders.stock("1001", "1011"));
    }
}
