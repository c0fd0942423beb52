/*
 * Exercises the marketing-material screens reached from the home grid after logging in: the list
 * of posts, filtering it by product, copying a post's text while saving its images to
 * FilePaths.MATERIAL_DIR, viewing and saving a single image, and the failure when an image cannot
 * be fetched. openMaterials logs in, grants storage writes, scrolls the home grid until its
 * material entry is present and taps it. shown then scrolls the list until a given post's text is
 * on screen. Saved files are counted before and after each action, so the checks hold even when
 * the folder already has files from earlier tests.
 */
package com.solvozo.solvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvozo.solvozo.mvp.home.HKHomeActivity;
import com.solvozo.solvozo.mvp.home.home.material.MaterialManagementActivity;
import com.solvozo.solvozo.mvp.home.home.material.img.MaterialManageImageActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FilePaths;

/** Marketing materials: the list by product, copying a post's text and saving its images. */
public class MaterialTest extends BackendTest {
    /**
     * Texts of three posts in the backend's material content; each test finds a post by one of
     * these strings.
     */
    private static final String WATER = "三级过滤，一杯好水。净水滤芯限时特惠！";
    private static final String AIR = "新品空气净化器上市，静音除醛。";
    private static final String REMINDER = "换芯提醒：滤芯每六个月更换一次。";

    /** The materials list binds its rows as frames come, which a paused Choreographer holds back. */
    @org.junit.Before
    public void framesRunFreely() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
    }

    private MaterialManagementActivity openMaterials() {
        HKHomeActivity home = logIn(MOBILE);
        // Granted before entering the screen, because saving images writes to external storage.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        // Each poll scrolls the grid to its last item, because the material entry may sit off
        // screen where RecyclerView has no bound row for findText to see.
        AppDriver.until("the home grid's last row", 10000, () -> {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            return AppDriver.findText(grid, "素材管理") != null;
        });
        ((View) AppDriver.findText(grid, "素材管理").getParent()).performClick();
        MaterialManagementActivity materials = AppDriver.expect(MaterialManagementActivity.class, 5000);
        // Waiting for the first post makes sure the list has loaded before any test acts on it.
        shown(materials, WATER);
        return materials;
    }

    /** The post showing the given text, scrolled to the end of the list if need be. */
    private static View shown(Activity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A poll that fails scrolls to the last item so later posts get bound; once the text is
        // found, scrolling stops.
        AppDriver.until(text, 10000, () -> {
            if (AppDriver.findText(activity.getWindow().getDecorView(), text) != null) {
                return true;
            }
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return false;
        });
        // Returns the parent of the matching text view, the post's row, so callers can reach its
        // button and its image list.
        return (View) AppDriver.findText(activity.getWindow().getDecorView(), text).getParent();
    }

    private static int savedImages() {
        String[] names = new File(FilePaths.MATERIAL_DIR).list();
        // A folder that does not exist yet (list returns null) counts as zero files, so a count
        // taken before the first save still works.
        return names == null ? 0 : names.length;
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) AppDriver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns null when nothing has been copied, otherwise the text of the clip's first item.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    @Test
    public void showsAllMaterialsThenThoseOfOneProduct() {
        MaterialManagementActivity materials = openMaterials();
        shown(materials, AIR);
        shown(materials, REMINDER);

        // The title's right-hand text opens a chooser dialog; position 2 is picked, and the checks
        // after it show this selects the product whose post is AIR, whose name the title then
        // shows.
        AppDriver.click(materials, R.id.top_title_right_tv);
        AlertDialog products = (AlertDialog) ShadowDialog.getLatestDialog();
        products.getListView().performItemClick(null, 2, 2);
        // The water post leaving the list proves the filter applied; after that, AIR must still be
        // shown and the reminder must be absent.
        AppDriver.until("only the air purifier's posts", 10000,
                () -> AppDriver.findText(materials.getWindow().getDecorView(), WATER) == null);
        shown(materials, AIR);
        assertNull(AppDriver.findText(materials.getWindow().getDecorView(), REMINDER));
        assertEquals("空气净化器", ((TextView) materials.findViewById(R.id.top_title_right_tv)).getText().toString());
    }

    @Test
    public void copiesThePostsTextAndSavesAllItsImages() {
        MaterialManagementActivity materials = openMaterials();
        int before = savedImages();
        // The post's button copies WATER and saves its images; the dialog counts as up once it
        // contains the save image view.
        shown(materials, WATER).findViewById(R.id.item_material_manage_btn_layout).performClick();
        AppDriver.until("the saved dialog", 15000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_material_save_img) != null);
        assertEquals(WATER, clipboard());
        // This post has three images, so exactly three new files appear.
        assertEquals(before + 3, savedImages());
        Dialog saved = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, saved.findViewById(R.id.dialog_material_save_text1).getVisibility());
        assertEquals(View.VISIBLE, saved.findViewById(R.id.dialog_material_save_text2).getVisibility());

        // Tapping the dialog's image gives the toast checked next, since the test device has no
        // such app installed.
        saved.findViewById(R.id.dialog_material_save_img).performClick();
        AppDriver.expectToast("您还没有安装微信", 2000);
    }

    @Test
    public void aPostWithoutImagesOnlyCopiesItsText() {
        MaterialManagementActivity materials = openMaterials();
        int before = savedImages();
        shown(materials, REMINDER).findViewById(R.id.item_material_manage_btn_layout).performClick();
        AppDriver.until("the saved dialog", 5000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_material_save_img) != null);
        assertEquals(REMINDER, clipboard());
        // The reminder post has no images, so the file count is unchanged and the dialog's second
        // text is hidden.
        assertEquals(before, savedImages());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.dialog_material_save_text2).getVisibility());
    }

    @Test
    public void opensOneImageOfAPostAndSavesIt() {
        MaterialManagementActivity materials = openMaterials();
        RecyclerView images = shown(materials, WATER).findViewById(R.id.recyclerView);
        // The post's own image list must show all three images before the second one (index 1) is
        // opened, so the viewer reads 2/3.
        AppDriver.until("the images", 5000, () -> images.getChildCount() == 3);
        images.getChildAt(1).findViewById(R.id.item_material_img).performClick();
        MaterialManageImageActivity viewer = AppDriver.expect(MaterialManageImageActivity.class, 5000);
        assertEquals("2/3", ((TextView) viewer.findViewById(R.id.material_img_tv)).getText().toString());

        int before = savedImages();
        // Tapping the full image saves it; the toast names MATERIAL_DIR and exactly one file is
        // added.
        AppDriver.click(viewer, R.id.material_img_img);
        AppDriver.expectToast("图片已保存到" + FilePaths.MATERIAL_DIR, 10000);
        assertEquals(before + 1, savedImages());
    }

    @Test
    public void aPostWhoseImageIsGoneSaysSavingFailed() {
        // Before the screen opens, the first image path of the AIR post in the backend's content
        // is replaced with one the test expects to fail, so saving that post ends in the failure
        // toast.
        for (backend.Content.Material post : backend.content.materials) {
            if (AIR.equals(post.content)) {
                post.imgs.set(0, "material/gone_w800_h400.png");
            }
        }
        MaterialManagementActivity materials = openMaterials();
        shown(materials, AIR).findViewById(R.id.item_material_manage_btn_layout).performClick();
        AppDriver.expectToast("保存失败，请重试", 15000);
        // After the failure, the latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
