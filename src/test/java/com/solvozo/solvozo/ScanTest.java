package com.solvozo.solvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.solvozo.solvozo.mvp.home.HKHomeActivity;
import com.solvozo.solvozo.mvp.home.user.scan.scangoods.ScanGoodsActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;

/** Scan-to-ship from the "My" tab: scanning codes, checking them, choosing the agent and delivering. */
public class ScanTest extends BackendTest {

    private ScanGoodsActivity openScanner() {
        HKHomeActivity home = logIn(MOBILE);
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver.click(home, R.id.home_bottom_user);
        AppDriver.click(home, R.id.scan_layout);
        return AppDriver.expect(ScanGoodsActivity.class, 10000);
    }

    /** Hands the scanner a decoded code, as the camera would, and lets it resume. */
    private static void scan(ScanGoodsActivity scanner, String code) {
        CaptureFragment capture = (CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.scan_goods_container);
        capture.handleDecode(code, null);
        AppDriver.run(1100);
    }

    private static String count(ScanGoodsActivity scanner) {
        return ((TextView) scanner.findViewById(R.id.scan_goods_number)).getText().toString();
    }

    @Test
    public void scansCodesOfTheProductAndRefusesRepeatsAndOthers() {
        ScanGoodsActivity scanner = openScanner();
        assertEquals("净水滤芯", ((TextView) scanner.findViewById(R.id.scan_goods_product_name)).getText().toString());
        assertFalse(scanner.findViewById(R.id.scan_goods_next).isEnabled());
        scan(scanner, "SVZ101-A001");
        assertEquals("连续扫码，已扫描商品：1", count(scanner));
        scan(scanner, "SVZ101-A001");
        assertEquals("重复扫码", AppDriver.latestToast());
        scan(scanner, "SVZ102-C001");
        assertEquals("错误二维码，请检查", AppDriver.latestToast());
        assertEquals("连续扫码，已扫描商品：1", count(scanner));
        assertTrue(scanner.findViewById(R.id.scan_goods_next).isEnabled());
    }
}
