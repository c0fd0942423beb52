/*
 * Drives the product management screen against the stub backend: the agent's own products and the
 * others, product and agency detail, activation, choosing a level, and confirming an upgrade. The
 * products field is set when the screen is opened, and the row lookups read it, so each test opens
 * the screen first. Upgrades go from a product row's button to the level screen, then through
 * "下一步" to the confirm screen, whose result dialog message is returned. A level that costs money
 * leads to the order form instead. Frames are paused before every test.
 */
package com.solvozo.solvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solvozo.solvozo.activity.GalleryActivity;
import com.solvozo.solvozo.mvp.home.HKHomeActivity;
import com.solvozo.solvozo.mvp.home.home.product.ConfirmActivity;
import com.solvozo.solvozo.mvp.home.home.product.ProductDetailActivity;
import com.solvozo.solvozo.mvp.home.home.product.agentdetail.AgentDetailActivity;
import com.solvozo.solvozo.mvp.home.home.product.productmanage.ProductManageActivity;
import com.solvozo.solvozo.mvp.home.home.product.selectlevel.SelectLevelActivity;
import com.solvozo.solvozo.mvp.home.home.product.submitorder.SubmitOrderActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** My products, product and agency detail, activation, level choice and free upgrade. */
public class ProductsTest extends BackendTest {
    private ProductManageActivity products;

    /** The upgrade button pulses without end: frames run only as the test's clock moves on. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Logs in and opens the products screen from the home grid, with its agent list loaded. */
    private void openProducts(String mobile) {
        // The grid is loaded after login, so the test waits for the "产品管理" cell before tapping its
        // parent.
        HKHomeActivity home = logIn(mobile);
        AppDriver.until("the home grid", 10000, () -> AppDriver.findText(root(home), "产品管理") != null);
        ((View) AppDriver.findText(root(home), "产品管理").getParent()).performClick();
        products = AppDriver.expect(ProductManageActivity.class, 5000);
        // The product rows load from the backend after the screen opens.
        AppDriver.until("the product rows", 10000, () -> AppDriver.findText(root(products), "净水滤芯") != null);
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The list row that shows the product's name. */
    private View row(String productName) {
        // The row is the parent of the name's text view. The buttons looked up on it must sit
        // under that same parent.
        return (View) AppDriver.findText(root(products), productName).getParent();
    }

    private static String dialogText(int id) {
        // Reads a text view from the latest dialog. It throws if no dialog is showing or the id is
        // absent.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Waits for the level screen to show its level, then taps "下一步". */
    private static void next(SelectLevelActivity select, String levelName) {
        AppDriver.until("the level " + levelName, 10000, () -> AppDriver.findText(root(select), levelName) != null);
        // Checks that the button is enabled before tapping, so a disabled button fails the test
        // instead of silently doing nothing.
        assertTrue(select.findViewById(R.id.top_title_right_tv).isEnabled());
        AppDriver.click(select, R.id.top_title_right_tv);
    }

    /** Opens the level screen from the product's upgrade button, waiting for the offered level. */
    private SelectLevelActivity upgrade(String productName, String offeredLevel) {
        row(productName).findViewById(R.id.item_product_manage_to_upgrade).performClick();
        SelectLevelActivity select = AppDriver.expect(SelectLevelActivity.class, 5000);
        AppDriver.until("the level " + offeredLevel, 10000, () -> AppDriver.findText(root(select), offeredLevel) != null);
        return select;
    }

    /** Taps confirm on the confirm screen and waits for the result dialog's message. */
    private static String confirm(ConfirmActivity confirm) {
        AppDriver.click(confirm, R.id.confirm_confirm);
        // The dialog can show before its message is set, so the wait also requires a message view
        // with non-empty text.
        AppDriver.until("the result dialog", 10000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null
                && !dialogText(R.id.dialog_message).isEmpty());
        return dialogText(R.id.dialog_message);
    }

    @Test
    public void listsMyProductsAndTheOthers() {
        openProducts(MOBILE);
        // Agent 1001 holds 净水滤芯 at 总代理 with stock 42, and 空气净化器 offers the upgrade button.
        assertEquals("总代理", ((TextView) row("净水滤芯").findViewById(R.id.product_level)).getText().toString());
        assertEquals("库存：42", ((TextView) row("净水滤芯").findViewById(R.id.product_stock)).getText().toString());
        assertEquals(View.VISIBLE, row("空气净化器").findViewById(R.id.item_product_manage_to_upgrade).getVisibility());
        ((TabLayout) products.findViewById(R.id.tabs)).getTabAt(1).select();
        AppDriver.until("the other products", 10000, () -> AppDriver.findText(root(products), "便携榨汁杯") != null);
        // A product waits for activation, so taking up another one asks to activate first.
        row("便携榨汁杯").findViewById(R.id.item_product_manage_to_agency).performClick();
        // The agency button answers with the activation dialog instead of opening a form.
        assertEquals("您还未激活该产品，激活后才能下单", dialogText(R.id.dialog_message));
    }

    @Test
    public void showsTheProductAndMyAgency() {
        openProducts(MOBILE);
        row("净水滤芯").performClick();
        ProductDetailActivity detail = AppDriver.expect(ProductDetailActivity.class, 5000);
        assertEquals("净水滤芯", ((TextView) detail.findViewById(R.id.top_title_text)).getText().toString());
        AppDriver.click(detail, R.id.top_title_right);
        AgentDetailActivity agency = AppDriver.expect(AgentDetailActivity.class, 5000);
        // The agency detail loads separately, so the test waits for its code before checking the
        // other fields.
        AppDriver.until("the agency", 10000, () -> AppDriver.findText(root(agency), "SZ1012023050101") != null);
        assertTrue(AppDriver.visibleTexts(root(agency)).containsAll(java.util.Arrays.asList("王小明", "总代理", "正常", "2023-05-01", "公司")));
    }

    @Test
    public void activatesAPendingAgency() {
        openProducts(MOBILE);
        // 空气净化器 is pending, so its upgrade button opens the activation dialog, and "去激活" leads to
        // the level screen.
        upgradeButtonOpensActivation();
        SelectLevelActivity select = AppDriver.expect(SelectLevelActivity.class, 5000);
        next(select, "总代理");
        assertEquals("升级成功！", confirm(AppDriver.expect(ConfirmActivity.class, 5000)));
        // Activation sets the agency's status to 1 and gives it an authorization code.
        assertEquals(1, backend.products.agency("1001", "102").status);
        assertNotNull(backend.products.agency("1001", "102").authorizationCode);
    }

    /**
     * Only works for a product whose agency waits for activation; otherwise no dialog carries
     * "去激活".
     */
    private void upgradeButtonOpensActivation() {
        row("空气净化器").findViewById(R.id.item_product_manage_to_upgrade).performClick();
        assertEquals("去激活", dialogText(R.id.dialog_positivebutton));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positivebutton).performClick();
    }

    @Test
    public void upgradesForFreeToTheOfferedLevel() {
        openProducts(MOBILE);
        next(upgrade("净水滤芯", "联合创始人"), "联合创始人");
        assertEquals("升级成功！", confirm(AppDriver.expect(ConfirmActivity.class, 5000)));
        assertEquals("10", backend.products.agency("1001", "101").levelId);
        AppDriver.until("the new level in my products", 10000, () -> AppDriver.findText(root(products), "联合创始人") != null);
    }

    @Test
    public void aDepositCertificateIsPickedAndUploadedWithTheUpgrade() throws Exception {
        // The deposit flag is set before the screen opens, so the level screen loads it that way.
        backend.products.product("101").level("10").needDeposit = true;
        openProducts(MOBILE);
        SelectLevelActivity select = upgrade("净水滤芯", "联合创始人");
        // "下一步" stays disabled until a certificate picture is chosen.
        assertFalse(select.findViewById(R.id.top_title_right_tv).isEnabled());
        ((View) select.findViewById(R.id.upload_layout).getParent()).performClick();
        Intent gallery = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        File picture = File.createTempFile("certificate", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The gallery's answer is delivered by hand with the "selectPic" path.
        shadowOf(select).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("selectPic", picture.getPath()));
        next(select, "联合创始人");
        assertEquals("升级成功！", confirm(AppDriver.expect(ConfirmActivity.class, 5000)));
        // The certificate is the only upload, sent with the upgrade.
        assertEquals(1, backend.uploads.stored.size());
        assertEquals("10", backend.products.agency("1001", "101").levelId);
    }

    @Test
    public void aLevelWithUnmetRequirementsShowsThem() {
        openProducts(MOBILE);
        SelectLevelActivity select = upgrade("净水滤芯", "联合创始人");
        ((View) AppDriver.findText(root(select), "代理类型").getParent()).performClick();
        ListView levels = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 0 is a level the agent does not qualify for. Choosing it opens an alert that names
        // the level and its unmet requirement.
        levels.performItemClick(levels.getAdapter().getView(0, null, levels), 0, 0);
        AppDriver.run(100);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("您即将升级为董事", ((TextView) alert.findViewById(R.id.dialog_alert_title)).getText().toString());
        assertTrue(AppDriver.visibleTexts(alert.getWindow().getDecorView()).contains("需要3名直系总代理"));
    }

    @Test
    public void nextWithACertificateButNoLevelChosenDoesNothing() throws Exception {
        openProducts(MOBILE);
        SelectLevelActivity select = upgrade("净水滤芯", "联合创始人");
        // Choosing a level whose requirements are unmet, then closing its warning, leaves no level chosen.
        ((View) AppDriver.findText(root(select), "代理类型").getParent()).performClick();
        ListView levels = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        levels.performItemClick(levels.getAdapter().getView(0, null, levels), 0, 0);
        AppDriver.run(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_know).performClick();
        AppDriver.until("no level chosen", 5000, () -> AppDriver.findText(root(select), "选择等级") != null);
        // A certificate picture enables "下一步" all the same.
        ((View) select.findViewById(R.id.upload_layout).getParent()).performClick();
        Intent gallery = shadowOf(AppDriver.app()).getNextStartedActivity();
        File picture = File.createTempFile("certificate", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(select).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("selectPic", picture.getPath()));
        // The picture enables the button even though no level is chosen.
        assertTrue(select.findViewById(R.id.top_title_right_tv).isEnabled());
        AppDriver.click(select, R.id.top_title_right_tv);
        AppDriver.run(300);
        // Tapping the button starts no screen and the level screen stays open.
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
        assertFalse(select.isFinishing());
    }

    @Test
    public void aLevelThatCostsGoesToTheOrderScreen() {
        openProducts("13800000002");
        next(upgrade("净水滤芯", "总代理"), "总代理");
        // Other screens may be queued ahead of the form, so each try pops the next started intent
        // and checks whether it is the form.
        AppDriver.until("the order screen", 5000, () -> {
            Intent intent = shadowOf(AppDriver.app()).getNextStartedActivity();
            return intent != null && SubmitOrderActivity.class.getName().equals(intent.getComponent().getClassName());
        });
    }

    @Test
    public void aRefusedUpgradeShowsTheServersMessage() {
        openProducts(MOBILE);
        next(upgrade("净水滤芯", "联合创始人"), "联合创始人");
        ConfirmActivity confirm = AppDriver.expect(ConfirmActivity.class, 5000);
        // Removing the agencies 1001 referred takes away what the upgrade requires. The server
        // then refuses, its message shows as a toast, and the level stays "11".
        backend.products.agencies.removeIf(agency -> "1001".equals(agency.referrerAgentId));
        AppDriver.click(confirm, R.id.confirm_confirm);
        AppDriver.expectToast("未满足联合创始人的升级条件", 10000);
        assertEquals("11", backend.products.agency("1001", "101").levelId);
    }
}
