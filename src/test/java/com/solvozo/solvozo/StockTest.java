/*
 * Drives the stock screen through the real app against the in-process backend: each test seeds
 * stock movements in backend.orders, logs in, opens the products screen from the home grid and
 * then the stock screen from its bottom button. Frame callbacks are paused before each test, so
 * every wait that needs a fresh layout calls frames() to move the clock on. The first test checks
 * the stock summary and pages through the movement list with its footer. The second switches to
 * another product in a dialog and checks that the choice survives reopening the screen.
 */
package com.solvozo.solvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import backend.Orders;

import com.solvozo.solvozo.mvp.home.HKHomeActivity;
import com.solvozo.solvozo.mvp.home.home.product.productmanage.ProductManageActivity;
import com.solvozo.solvozo.mvp.home.home.product.stockdetail.StockDetailActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The stock screen: the current stock of each standard and the stock movements, a page at a time. */
public class StockTest extends BackendTest {

    /** The products screen's upgrade button pulses without end: frames run only as the clock moves on. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Lets frames run, so that the screens lay out what changed. */
    private static void frames() {
        // Idling the main looper for 100 ms moves the paused clock forward, so the frame callbacks
        // and posted work that are due get to run; the wait loops call this on every poll because
        // nothing else advances frames here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private ProductManageActivity products;

    /** Logs in and opens the products screen from the home grid. */
    private void openProducts() {
        HKHomeActivity home = logIn(MOBILE);
        // The grid is filled asynchronously after login, so the wait runs frames on each poll
        // until the cell's label exists; the tap that follows goes to the label's parent view, not
        // the label itself.
        AppDriver.until("the home grid", 10000, () -> {
            frames();
            return AppDriver.findText(root(home), "产品管理") != null;
        });
        ((View) AppDriver.findText(root(home), "产品管理").getParent()).performClick();
        products = AppDriver.expect(ProductManageActivity.class, 5000);
        AppDriver.until("the product rows", 10000, () -> AppDriver.findText(root(products), "净水滤芯") != null);
    }

    /** Opens the stock screen with the products screen's "库存明细" button; waits for the standard. */
    private StockDetailActivity openStock(String standardName) {
        AppDriver.click(products, R.id.product_manage_bottom_1);
        StockDetailActivity stock = AppDriver.expect(StockDetailActivity.class, 5000);
        // Polls with frames() until the given standard's name appears, since the stock figures
        // arrive from the backend after the activity starts.
        AppDriver.until("the stock", 10000, () -> {
            frames();
            return AppDriver.findText(root(stock), standardName) != null;
        });
        return stock;
    }

    private static int rows(ListView list) {
        // With header or footer views, the list's adapter counts them too, so they are subtracted
        // to get data rows only; for example 20 movements plus one header and one footer give an
        // adapter count of 22 and a result of 20.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void showsTheStockAndItsMovementsPageByPage() {
        // For user 1001 and product 101 the 24 arrivals plus the one retail move make 25
        // movements, which the page assertions below depend on.
        for (int i = 0; i < 24; i++) {
            backend.orders.moveStock("1001", "101", "1011", "标准装", 1, Orders.FLOW_IN);
        }
        backend.orders.moveStock("1001", "101", "1012", "家庭装", -2, Orders.FLOW_RETAIL);
        // These two moves belong to another user and another product, so they must not raise the
        // count of 25 for the screen under test.
        backend.orders.moveStock("1002", "101", "1011", "标准装", 3, Orders.FLOW_IN);
        backend.orders.moveStock("1001", "102", "1021", "单台装", 1, Orders.FLOW_IN);

        openProducts();
        StockDetailActivity stock = openStock("家庭装");
        List<String> header = AppDriver.visibleTexts(root(stock));
        assertTrue(header.toString(), header.containsAll(java.util.Arrays.asList("净水滤芯", "标准装", "64", "家庭装", "0")));

        ListView list = (ListView) stock.findViewById(R.id.xlistview);
        // The movement list is shown only after the show/hide button is pressed, and frames() then
        // lets it lay out.
        AppDriver.click(stock, R.id.stock_detail_show_hide);
        frames();
        // The first page holds 20 of the 25 movements.
        assertEquals(20, rows(list));
        List<String> first = AppDriver.visibleTexts(root(stock));
        assertTrue(first.toString(), first.containsAll(java.util.Arrays.asList("发货-零售", "-2", "进货", "+1")));

        // Scrolled to the end, the list shows its footer; a tap loads the next page.
        View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
        // The footer view is held from before the tap, so the later check on the same object sees
        // whether its "查看更多" text was removed.
        AppDriver.findText(footer, "查看更多").performClick();
        // The second page adds the remaining 5 movements, so 20 + 5 = 25 rows means every movement
        // is loaded.
        AppDriver.until("the second page", 10000, () -> rows(list) == 25);
        assertNull(AppDriver.findText(footer, "查看更多"));
    }

    @Test
    public void anotherProductShowsItsOwnStockAndStaysChosen() {
        backend.orders.moveStock("1001", "102", "1021", "单台装", 3, Orders.FLOW_IN);
        openProducts();
        StockDetailActivity stock = openStock("家庭装");

        ((ViewGroup) stock.findViewById(R.id.product_select_view)).getChildAt(0).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 in the dialog's list is the second product; the adapter's view is built here
        // only so that performItemClick has a view to pass along.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        AppDriver.until("the other product", 10000, () -> {
            frames();
            return AppDriver.findText(root(stock), "单台装") != null;
        });
        AppDriver.click(stock, R.id.stock_detail_show_hide);
        frames();
        List<String> texts = AppDriver.visibleTexts(root(stock));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("空气净化器", "3", "进货", "+3")));
        // Only one movement exists for the second product, the single arrival of 3 seeded above.
        assertEquals(1, rows((ListView) stock.findViewById(R.id.xlistview)));

        stock.finish();
        // Finishing and reopening the screen without choosing again should show the second
        // product's standard and name, which proves the choice was kept.
        assertTrue(AppDriver.visibleTexts(root(openStock("单台装"))).contains("空气净化器"));
    }
}
