/*
 * Tests the shared picture screens: gallery picking with its folder chooser and camera, cropping,
 * the pick preview, the image pager and the remote picture preview. Each screen is started from a
 * plain host activity the way its callers start it. The MediaLibrary content provider is
 * registered under MediaStore's authority, so the gallery's queries return just the pictures a
 * test writes with picture, which stores a PNG in external storage and records its path and
 * bucket. device resets that library and fixes storage and permissions before each test. frames
 * advances the main looper and frame work so image loads and layouts complete, and result reads
 * back what a finished screen returned.
 */
package com.solvozo.solvozo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvozo.solvozo.activity.ClipImageActivity;
import com.solvozo.solvozo.activity.GalleryActivity;
import com.solvozo.solvozo.activity.GalleryPreviewActivity;
import com.solvozo.solvozo.activity.ImagePagerActivity;
import com.solvozo.solvozo.activity.PreviewPictureActivity;
import com.solvozo.solvozo.common.controls.clip.ClipImageLayout;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.FilePaths;

/** The shared picture screens: the gallery (and its camera), cropping, and the two previews. */
public class MediaTest extends BackendTest {
    /**
     * Bytes of one sample PNG from the stub backend's files, read relative to the working
     * directory. They are used for every library picture and for the camera photo, so output can
     * be compared byte for byte.
     */
    private static final byte[] PNG = read("stubs/backend/data/files/product/101.png");

    /** The device's media library, as MediaStore lists it: the pictures a test puts there. */
    public static class MediaLibrary extends ContentProvider {
        /**
         * Each entry is {file path, bucket name}. The list is static and shared across tests, so
         * device clears it before each one.
         */
        static final List<String[]> pictures = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the projected columns exist; RowBuilder.add by column name skips any column not
            // in the projection, so one row-building loop serves whatever columns the gallery asks
            // for.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Selection, arguments and sort order are ignored: all recorded pictures come back in
            // insertion order, with _ID numbered from 1.
            for (int i = 0; i < pictures.size(); i++) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                row.add(MediaStore.Images.Media.DATA, pictures.get(i)[0]);
                row.add(MediaStore.Images.Media._ID, i + 1);
                row.add(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, pictures.get(i)[1]);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static byte[] read(String path) {
        try {
            return Files.readAllBytes(Paths.get(path));
        } catch (java.io.IOException e) {
            // A missing sample file surfaces as a failure while the class's static PNG field is
            // initialised, before any test runs.
            throw new AssertionError(e);
        }
    }

    @Before
    public void device() {
        // Marks external storage as mounted for the screens under test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A phone's storage stays where the app first found it (FilePaths keeps it from then on);
        // Robolectric would give each test a new folder.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(FilePaths.ROOT_DIR).getParent());
        // Storage writes and the camera are granted up front, so no screen stops at a permission
        // request.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Cleared before registering, because the static list would otherwise still hold pictures
        // from earlier tests.
        MediaLibrary.pictures.clear();
        // Registers the fake library under MediaStore's authority, so the screens' MediaStore
        // queries reach it.
        Robolectric.setupContentProvider(MediaLibrary.class, MediaStore.AUTHORITY);
    }

    /** A small PNG in the library's folder (bucket). */
    private static String picture(String bucket, String name) throws Exception {
        // The bucket is also the folder under the storage root, for example Camera/a.png, and the
        // full path is what the library returns as DATA.
        File file = new File(new File(Environment.getExternalStorageDirectory(), bucket), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), PNG);
        MediaLibrary.pictures.add(new String[]{file.getPath(), bucket});
        return file.getPath();
    }

    /** A calling screen starts the picture screen as the app's callers do. */
    private <T extends Activity> T open(Class<T> type, Consumer<Activity> start) {
        // A throwaway host Activity is built and set up so the callback can call the screen's own
        // launch method on it; the started screen must then appear within 5000 ms.
        start.accept(Robolectric.buildActivity(Activity.class).setup().get());
        return AppDriver.expect(type, 5000);
    }

    /** Lets the looper and the frames run a while (image loads, layout, the double-tap wait). */
    private static void frames(long millis) {
        // Moves the main looper's clock forward by the given time, running the delayed work that
        // falls due, then gives AppDriver.run a further 50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        AppDriver.run(50);
    }

    /** The result the finished screen hands back to its caller. */
    private static Intent result(Activity screen) {
        // The screen must have finished with RESULT_OK before its result intent is returned.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent();
    }

    private GalleryActivity openGallery(Consumer<Activity> start, int cells) {
        GalleryActivity gallery = open(GalleryActivity.class, start);
        GridView grid = (GridView) gallery.findViewById(R.id.id_gridView);
        // The grid fills asynchronously, so frames run on each poll until it holds the expected
        // number of cells. That number includes the camera cell: three library pictures give 4
        // cells, one gives 2, and an empty library gives 1.
        AppDriver.until("the library", 10000, () -> {
            frames(50);
            return grid.getChildCount() == cells;
        });
        return gallery;
    }

    /** Taps the tick of the grid cell. */
    private static void tick(GalleryActivity gallery, int cell) {
        GridView grid = (GridView) gallery.findViewById(R.id.id_gridView);
        // The tick is the cell's selection area, not its image; tapping the image of cell 0 opens
        // the camera instead, as takesAPhotoWithTheCamera does.
        grid.getChildAt(cell).findViewById(R.id.ll_item_select).performClick();
        frames(50);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void picksOnePictureFromAFolder() throws Exception {
        picture("Camera", "a.png");
        picture("Camera", "b.png");
        String other = picture("Download", "c.png");
        // Three pictures in two buckets give four cells with the camera cell.
        GalleryActivity gallery = openGallery(host -> GalleryActivity.launchSingle(host, 5), 4);

        AppDriver.click(gallery, R.id.id_choose_dir);
        PopupWindow folders = shadowOf(AppDriver.app()).getLatestPopupWindow();
        ListView list = (ListView) folders.getContentView().findViewById(R.id.id_list_dir);
        frames(50);
        // Rows are matched by their visible folder name rather than by position.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.findText(list.getChildAt(i), "Download") != null) {
                list.performItemClick(list.getChildAt(i), i, 0);
            }
        }
        frames(50);
        assertFalse(folders.isShowing());
        assertEquals("Download", text(gallery, R.id.id_choose_dir));
        // Within the Download folder only c.png is shown, with no camera cell.
        assertEquals(1, ((GridView) gallery.findViewById(R.id.id_gridView)).getChildCount());

        // Ticking the only cell gives 1/1, and the header button returns that picture's path as
        // selectPic.
        tick(gallery, 0);
        assertEquals("1/1", text(gallery, R.id.tv_count));
        AppDriver.click(gallery, R.id.header_right_button);
        assertEquals(other, result(gallery).getStringExtra("selectPic"));
    }

    @Test
    public void picksSeveralPicturesUpToTheLimit() throws Exception {
        String a = picture("Camera", "a.png");
        String b = picture("Camera", "b.png");
        picture("Camera", "c.png");
        // Launched with 2 as the third argument, which the refused third tick and the 2/2 count
        // show to be the pick limit.
        GalleryActivity gallery = openGallery(host -> GalleryActivity.launchMultiple(host, null, 2, 6), 4);

        // Cells 1 to 3 hold a, b and c after the camera cell at 0; the third tick goes over the
        // limit of two and raises the toast, so only a and b stay picked.
        tick(gallery, 1);
        tick(gallery, 2);
        tick(gallery, 3);
        AppDriver.expectToast("不能再多了", 2000);
        assertEquals("2/2", text(gallery, R.id.tv_count));

        // The preview of the picks: the first one is unticked there, and its OK returns the rest.
        AppDriver.click(gallery, R.id.ll_show_big);
        GalleryPreviewActivity preview = AppDriver.expect(GalleryPreviewActivity.class, 5000);
        // The preview opens at the first of the two picks.
        assertEquals("1/2", text(preview, R.id.tv_count_all));
        AppDriver.click(preview, R.id.ll_cb);
        // After the first pick is unticked, one of the two picks remains selected.
        assertEquals("1/2", text(preview, R.id.tv_select_index));
        AppDriver.click(preview, R.id.ll_ok);
        // The preview's result is handed to the gallery through receiveResult, matched by the
        // preview's starting intent; the gallery then finishes with only b.
        shadowOf(gallery).receiveResult(preview.getIntent(), Activity.RESULT_OK, result(preview));
        frames(50);
        assertArrayEquals(new String[]{b}, result(gallery).getStringArrayExtra("selectPic"));
    }

    @Test
    public void takesAPhotoWithTheCamera() throws Exception {
        picture("Camera", "a.png");
        GalleryActivity gallery = openGallery(host -> GalleryActivity.launchSingle(host, 5), 2);
        GridView grid = (GridView) gallery.findViewById(R.id.id_gridView);
        // Cell 0 is the camera cell; tapping its image sends the capture request that is read
        // next.
        grid.getChildAt(0).findViewById(R.id.id_item_image).performClick();
        frames(50);

        // The camera app writes the photo where the capture request's file-provider URI points
        // (its root "external" is the external storage) and answers OK.
        Intent capture = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.solvozo.solvozo.provider", output.getAuthority());
        assertEquals("external", output.getPathSegments().get(0));
        // Removes the leading /external segment from the URI path and writes the PNG at the rest
        // under external storage, doing what the camera app would: /external/a/b.jpg becomes
        // <storage>/a/b.jpg.
        Files.write(Paths.get(Environment.getExternalStorageDirectory().getPath(), output.getPath().substring("/external".length())), PNG);
        // No result intent is passed, as with a camera app given EXTRA_OUTPUT, so the gallery has
        // to return the written file, which is compared byte for byte below.
        shadowOf(gallery).receiveResult(capture, Activity.RESULT_OK, null);
        frames(50);

        String photo = result(gallery).getStringExtra("selectPic");
        assertArrayEquals(PNG, Files.readAllBytes(Paths.get(photo)));
    }

    @Test
    public void anEmptyLibraryHasNothingToPickOrPreview() {
        // An empty library still shows one cell, the camera cell.
        GalleryActivity gallery = openGallery(host -> GalleryActivity.launchMultiple(host, null, 9, 6), 1);
        AppDriver.click(gallery, R.id.ll_show_big);
        AppDriver.expectToast("未发现图片", 2000);
        AppDriver.click(gallery, R.id.header_right_button);
        AppDriver.expectToast("请选择图片", 2000);
        // With nothing picked, neither the preview nor the confirm button leaves the screen.
        assertFalse(gallery.isFinishing());
    }

    @Test
    public void cropsAPictureIntoTheOutputFolder() throws Exception {
        String path = picture("Camera", "a.png");
        // Output folder under the app cache; the test requires only that the cropped file lands
        // directly in it.
        File folder = new File(AppDriver.app().getCacheDir(), "clips");
        ClipImageActivity clip = open(ClipImageActivity.class,
                host -> ClipImageActivity.startForResult(host, path, folder.getPath(), 8));
        ClipImageLayout layout = (ClipImageLayout) clip.findViewById(R.id.id_clipImageLayout);
        // Frames run until the clip view's image holds a BitmapDrawable, and only then is the crop
        // confirmed.
        AppDriver.until("the picture", 10000, () -> {
            frames(50);
            return layout.imageView.getDrawable() instanceof BitmapDrawable;
        });
        AppDriver.click(clip, R.id.header_right_button);

        File out = new File(result(clip).getStringExtra("imagePath"));
        assertEquals(folder, out.getParentFile());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the bounds are decoded, which is enough to check that the crop is a non-empty
        // square.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(out.getPath(), bounds);
        assertTrue(bounds.outWidth > 0);
        assertEquals(bounds.outWidth, bounds.outHeight);
    }

    @Test
    public void thePreviewDeletesAPickedPictureAndReturnsTheRest() throws Exception {
        String a = picture("Camera", "a.png");
        String b = picture("Camera", "b.png");
        // Starts the pager for a result with two local paths, opened at index 1, so the indicator
        // reads 2/2.
        ImagePagerActivity pager = open(ImagePagerActivity.class, host -> host.startActivityForResult(
                new Intent(host, ImagePagerActivity.class).putExtra(ImagePagerActivity.EXTRA_URLS, new String[]{a, b})
                        .putExtra(ImagePagerActivity.EXTRA_INDEX, 1).putExtra(ImagePagerActivity.EXTRA_TYPE, 1)
                        .putExtra(ImagePagerActivity.EXTRA_SHOW_TITLE, true), 1));
        frames(100);
        assertEquals("2/2", text(pager, R.id.indicator));
        // The header button removes the current picture, b, leaving one: the indicator becomes 1/1
        // and going back returns only a.
        AppDriver.click(pager, R.id.header_right_button);
        frames(100);
        assertEquals("1/1", text(pager, R.id.indicator));
        pager.onBackPressed();
        assertArrayEquals(new String[]{a}, result(pager).getStringArrayExtra("selectPic"));
    }

    @Test
    public void showsARemotePictureFullScreenUntilTapped() {
        PreviewPictureActivity preview = open(PreviewPictureActivity.class,
                host -> PreviewPictureActivity.start(host, "http://img.cdn.example/voucher/seed.png"));
        ImageView image = (ImageView) preview.findViewById(R.id.image);
        AppDriver.until("the picture", 10000, () -> {
            frames(50);
            return image.getDrawable() instanceof BitmapDrawable;
        });
        // The picture loaded from the address must decode to a bitmap 16 pixels wide.
        assertEquals(16, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        // A single tap, down and then up 50 ms later at one spot; frames(500) lets the wait that
        // separates a single tap from a double tap run out, after which the screen finishes.
        long now = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        frames(500);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void aNewDragOnAZoomedPictureMovesItOnlyByTheNewFingersWay() {
        PreviewPictureActivity preview = open(PreviewPictureActivity.class,
                host -> PreviewPictureActivity.start(host, "http://img.cdn.example/voucher/seed.png"));
        ImageView image = (ImageView) preview.findViewById(R.id.image);
        AppDriver.until("the picture", 10000, () -> {
            frames(50);
            return image.getDrawable() instanceof BitmapDrawable;
        });
        long now = SystemClock.uptimeMillis();
        // Two taps 100 ms apart form a double tap; frames(1000) lets the resulting change settle
        // before the matrix is copied as the zoomed state.
        touch(image, now, now, MotionEvent.ACTION_DOWN, 100, 100);
        touch(image, now, now + 50, MotionEvent.ACTION_UP, 100, 100);
        touch(image, now + 100, now + 100, MotionEvent.ACTION_DOWN, 100, 100);
        touch(image, now + 100, now + 150, MotionEvent.ACTION_UP, 100, 100);
        frames(1000);
        Matrix zoomed = new Matrix(image.getImageMatrix());

        // A 50 px drag to the right must move the zoomed picture, so the matrix differs from the
        // copy.
        touch(image, now + 2000, now + 2000, MotionEvent.ACTION_DOWN, 100, 100);
        touch(image, now + 2000, now + 2100, MotionEvent.ACTION_MOVE, 150, 100);
        touch(image, now + 2000, now + 2200, MotionEvent.ACTION_UP, 150, 100);
        assertFalse(zoomed.equals(image.getImageMatrix()));
        float[] dragged = values(image.getImageMatrix());
        // A new finger goes down at a different spot, (50,200), and moves no distance; the matrix
        // must stay as dragged within 0.01, which fails if the old finger's last point (150,100)
        // is taken as the new drag's start.
        touch(image, now + 4000, now + 4000, MotionEvent.ACTION_DOWN, 50, 200);
        touch(image, now + 4000, now + 4100, MotionEvent.ACTION_MOVE, 50, 200);
        assertArrayEquals(dragged, values(image.getImageMatrix()), 0.01f);
    }

    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    private static void touch(ImageView image, long down, long time, int action, float x, float y) {
        // A single-pointer event with no meta state; down is the gesture's start time and time is
        // this event's time.
        image.dispatchTouchEvent(MotionEvent.obtain(down, time, action, x, y, 0));
    }
}
