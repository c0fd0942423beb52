/*
 * Checks the home screen after a login: dashboard counts and the activation banner, banners, the
 * grid and its new badge, bottom tabs and back-to-exit, the "My" pane, push tags, and the update
 * prompt with its download. Screens the app opens are mostly not run: startedIntent takes the next
 * intent the app asked for from Robolectric's record, and tests compare its target class and
 * extras. Backend data is changed in the middle of some tests, and the home screen is made to
 * reload it with the local broadcasts whose actions HomeFragment defines. Dialogs are counted from
 * Robolectric's list of all dialogs shown during the test.
 */
package com.solvozo.solvozo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.Orders;
import backend.Products;

import com.igexin.sdk.PushManager;
import com.solvozo.solvozo.activity.WebViewActivity;
import com.solvozo.solvozo.common.Util.sharedpreferences.SharedPreferencesInfoUtil;
import com.solvozo.solvozo.common.view.banner.UltraViewPager;
import com.solvozo.solvozo.mvp.home.HKHomeActivity;
import com.solvozo.solvozo.mvp.home.home.HomeFragment;
import com.solvozo.solvozo.mvp.home.home.material.MaterialManagementActivity;
import com.solvozo.solvozo.mvp.home.home.product.productmanage.ProductManageActivity;
import com.solvozo.solvozo.mvp.home.home.product.selectlevel.SelectLevelActivity;
import com.solvozo.solvozo.mvp.home.mall.YouZanActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.FilePaths;
import unnamed.LoopPagerAdapter;

/** The home screen: tabs, dashboard, banners, grid, the "My" page, push tags, update check and download. */
public class HomeTest extends BackendTest {

    /** The next activity the app asked for, without starting it. */
    private static Intent startedIntent() {
        // Lets the click's posted work run first; getNextStartedActivity removes the oldest
        // recorded intent, so each call returns the next one, or null when there is none.
        AppDriver.run(100);
        return shadowOf(AppDriver.app()).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        // Only for intents with an explicit component; the install intent has an action and a type
        // instead and is checked by those.
        return intent.getComponent().getClassName();
    }

    /** The grid cell at the position (the header is row 0), scrolled into view. */
    private static View gridCell(HKHomeActivity home, int position) {
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.recyclerView);
        // The header holds adapter position 0, so cell n is at n + 1; after the scroll, 100 ms of
        // looper time lets the holder bind, since findViewHolderForAdapterPosition gives null for
        // a row that is not laid out.
        grid.scrollToPosition(position + 1);
        AppDriver.run(100);
        return grid.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    private static int upgradeDialogs() {
        int count = 0;
        // getShownDialogs keeps every dialog shown in the test, dismissed ones too, so a second
        // upgrade prompt makes the count 2.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            count += dialog.findViewById(R.id.dialog_app_upgrade_tv) != null ? 1 : 0;
        }
        return count;
    }

    @Test
    public void dashboardShowsTheCountsAndTheActivationBanner() {
        HKHomeActivity home = logIn(MOBILE);
        TextView requests = (TextView) home.findViewById(R.id.home_request_num);
        AppDriver.until("the dashboard", 10000, () -> requests.getVisibility() == View.VISIBLE);
        // The data files hold two open requests; grid cell 1 shows the same count as its badge.
        assertEquals("2", requests.getText().toString());
        assertEquals("2", ((TextView) gridCell(home, 1).findViewById(R.id.item_home_grid_tv)).getText().toString());

        assertTrue(home.findViewById(R.id.layout_top_real_name_btn).isShown());
        AppDriver.click(home, R.id.layout_top_real_name_btn);
        Intent activate = startedIntent();
        assertEquals(SelectLevelActivity.class.getName(), target(activate));
        // The banner leads to activating product 102, the one pending activation.
        assertEquals("102", activate.getStringExtra(SelectLevelActivity.PRODUCT_ID_KEY));

        // Once the product is active and an order handled, a refresh drops the banner and the count.
        backend.products.pendingActivation("1001").status = Products.ACTIVE;
        backend.orders.byId("5001").status = Orders.SUCCESS;
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent(HomeFragment.ACTION_HOME_DATA_REFRESH));
        // The spacer becoming visible is taken as the sign the refreshed data was applied; the
        // banner is then gone and the count falls from 2 to 1.
        AppDriver.until("the refresh", 10000, () -> home.findViewById(R.id.home_recycler_space).getVisibility() == View.VISIBLE);
        assertFalse(home.findViewById(R.id.layout_top_real_name_btn).isShown());
        assertEquals("1", requests.getText().toString());
    }

    @Test
    public void bannersLoadAndOpenTheirPages() {
        HKHomeActivity home = logIn(MOBILE);
        ViewPager pager = ((UltraViewPager) home.findViewById(R.id.home_banner)).getViewPager();
        // LoopPagerAdapter's real count leaves out the extra positions used for looping; the data
        // holds 3 banners.
        AppDriver.until("the banners", 10000, () -> pager.getAdapter() != null
                && ((LoopPagerAdapter) pager.getAdapter()).getRealCount() == 3);
        AppDriver.run(200);
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The loop adapter keeps neighbouring pages as children too, so the page in view is
            // the child whose left edge equals the pager's scroll; if none matches, shown stays
            // null.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = pager.getChildAt(i);
            }
        }
        shown.findViewById(R.id.item_home_banner_img).performClick();
        Intent page = startedIntent();
        assertEquals(WebViewActivity.class.getName(), target(page));
        assertEquals("https://web.app.example:8445/activity/spring", page.getStringExtra("url"));

        // A pushed banner refresh reloads them; no more than 15 are shown.
        for (int i = 0; i < 17; i++) {
            // Adds 17 copies of the first banner to the 3, so the backend holds 20, five more than
            // the count the test waits for.
            backend.home.banners.add(backend.home.banners.get(0));
        }
        // The same local broadcast a pushed banner refresh produces.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent(HomeFragment.ACTION_HOME_BANNER_REFRESH));
        AppDriver.until("15 banners", 10000, () -> ((LoopPagerAdapter) pager.getAdapter()).getRealCount() == 15);
    }

    @Test
    public void gridCellsOpenTheirScreensAndTheNewBadgeGoesOnceSeen() {
        HKHomeActivity home = logIn(MOBILE);
        gridCell(home, 0).performClick();
        assertEquals(ProductManageActivity.class.getName(), target(startedIntent()));

        View material = gridCell(home, 8);
        // In cell 8 the grid text view is the new badge, visible until the cell is opened once.
        assertEquals(View.VISIBLE, material.findViewById(R.id.item_home_grid_tv).getVisibility());
        material.performClick();
        assertEquals(MaterialManagementActivity.class.getName(), target(startedIntent()));
        assertEquals(View.GONE, material.findViewById(R.id.item_home_grid_tv).getVisibility());
        // Opening the cell hides the badge and writes true under this key.
        assertTrue(SharedPreferencesInfoUtil.getInstance().loadBooleanSharedPreference("AppDeliveryValue.101"));
    }

    @Test
    public void tabsSwitchPanesTheMallOpensApartAndBackTwiceLeaves() {
        HKHomeActivity home = logIn(MOBILE);
        AppDriver.click(home, R.id.home_bottom_user);
        assertEquals(View.VISIBLE, home.findViewById(R.id.user_pane).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.home_pane).getVisibility());

        AppDriver.click(home, R.id.home_bottom_mall);
        // The mall opens as its own activity and leaves the panes as they were, the "My" tab still
        // selected.
        assertEquals(YouZanActivity.class.getName(), target(startedIntent()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.user_pane).getVisibility());
        assertTrue(home.findViewById(R.id.home_bottom_user).isSelected());

        AppDriver.click(home, R.id.home_bottom_home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_pane).getVisibility());

        home.onBackPressed();
        // The first back press only warns with this toast.
        AppDriver.expectToast("再按一次退出程序", 2000);
        int toasts = ShadowToast.shownToastCount();
        home.onBackPressed();
        AppDriver.run(100);
        // A second press shows no further toast, and the activity is not finishing afterwards.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
    }

    @Test
    public void myPageShowsTheUser() {
        HKHomeActivity home = logIn(MOBILE);
        AppDriver.click(home, R.id.home_bottom_user);
        View page = home.findViewById(R.id.user_pane);
        // 王小明 is the logged-in user's name in the data files.
        assertTrue(AppDriver.visibleTexts(page).containsAll(Arrays.asList("我的", "王小明")));
        AppDriver.click(home, R.id.member_layout);
        AppDriver.expectToast(home.getString(R.string.is_developing), 2000);
    }

    @Test
    public void pushTagsNameEachProductAtItsLevel() {
        logIn(MOBILE);
        // List.equals also checks the order: one tag per product with its level, 101 at 11 and 102
        // at 21, then the general tag last.
        AppDriver.until("the push tags", 10000, () -> PushManager.getInstance().getTags().equals(Arrays.asList(
                "GTPUSH_ANDROID_TAG_101_11", "GTPUSH_ANDROID_TAG_102_21", "GTPUSH_ANDROID")));
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        // A release code of 13 makes the app offer the upgrade.
        backend.app.release.versionCode = 13;
        HKHomeActivity home = logIn(MOBILE);
        AppDriver.until("the upgrade dialog", 10000, () -> upgradeDialogs() == 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.dialog_app_upgrade_tv)).getText().toString());
        TextView settings = (TextView) home.findViewById(R.id.system_setting_layout);
        // Index 2 of the compound drawables is the right one: the red dot on the settings entry.
        assertEquals(R.drawable.circle_red, shadowOf(settings.getCompoundDrawables()[2]).getCreatedFromResId());

        // As in one process: FilePaths keeps the storage of the test that loaded it first, FileProvider its roots.
        File apk = new File(FilePaths.APK_FILE_PATH);
        // Points external storage at the folder two levels above the APK path, matching whatever
        // storage FilePaths took its paths from.
        ShadowEnvironment.setExternalStorageDirectory(apk.getParentFile().getParentFile().toPath());
        // FileProvider caches its path roots in a static map that outlives a test; clearing it
        // makes it read them again from the storage set just above.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Deleting the file first means the wait below can only end on a new download.
        apk.delete();
        // With the permission already granted, the download starts without asking for it.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.dialog_app_upgrade_btn).performClick();
        AppDriver.until("the download", 10000, apk::isFile);
        // The downloaded bytes must equal the file the backend serves.
        assertArrayEquals(Files.readAllBytes(new File("stubs/backend/data/files/app/latest.apk").toPath()),
                Files.readAllBytes(apk.toPath()));
        // Once the download ends, the app asks to install it: a view intent with the APK MIME
        // type.
        Intent install = startedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void theUpdatePromptWaitsThreeDaysUnlessTheVersionIsNewer() {
        logIn(MOBILE);
        // The release in the data files is not newer, so 2 s after the login no prompt appears.
        AppDriver.run(2000);
        assertEquals(0, upgradeDialogs());

        backend.app.release.versionCode = 13;
        Intent start = new Intent(AppDriver.app(), HKHomeActivity.class);
        AppDriver.start(start);
        AppDriver.until("the upgrade dialog", 10000, () -> upgradeDialogs() == 1);

        // A start within three days of the last prompt adds none, so the count stays at 1.
        AppDriver.start(start);
        AppDriver.run(2000);
        assertEquals(1, upgradeDialogs());

        SharedPreferencesInfoUtil.getInstance().saveSharedPreferences("home_update_time",
                System.currentTimeMillis() - 3 * 24 * 3600 * 1000L - 1000);
        AppDriver.start(start);
        AppDriver.until("the upgrade dialog again", 10000, () -> upgradeDialogs() == 2);
    }
}
