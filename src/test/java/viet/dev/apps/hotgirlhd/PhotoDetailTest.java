/*
 * End-to-end Robolectric tests of the photo pager. Each test starts MainActivity against a local
 * stub HTTP server that serves 40 generated JPEG photos and thumbnails, stored as the default
 * album through RcmDataManager. Helpers advance the main looper until a fragment appears, open the
 * pager by clicking a grid cell and press Save to reach the preview. The tests cover saving a
 * photo and setting it as the lock-screen wallpaper with a crop, the back path from preview to
 * pager to grid, a failed download falling back to a file already saved, and a Set As result that
 * is reported after the activity is recreated.
 */
package viet.dev.apps.hotgirlhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import viet.dev.apps.hotgirlhd.activities.MainActivity;
import viet.dev.apps.hotgirlhd.stub.StubServer;

/** The photo pager opened from the grid, the saved image's preview and Set As wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class PhotoDetailTest {
    /**
     * Enough photos for the grid to scroll, so the back test can check that position 30 or 31 is
     * brought into view.
     */
    private static final int PHOTOS = 40;
    private final Context app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private File served;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Begin behind the hidden config address: a fresh local DB config needs no download.
        MainScreenSetup.prepare("{}");
        // A database handle left open by an earlier test is closed, so this test opens its own
        // application's database.
        if (DatabaseManager.getDatabase() != null) DatabaseManager.closeDatabase();
        // Clears busy flags held by the ad-config singleton before the screen starts.
        AdConfigManager.getInstance().resetBusyFlags();
        served = new File(app.getCacheDir(), "served");
        served.mkdirs();
        server = new StubServer(served);
        server.start();
        // The default album's data as the app stores it: a host table and each photo's path on it.
        JSONArray actions = new JSONArray();
        for (int i = 0; i < PHOTOS; i++) {
            // For i = 3, for example, the entry is id ph3 with full photo p3.jpg and thumbnail
            // t3.jpg, both on host key 1 through u and uT.
            actions.put(new JSONObject().put("id", "ph" + i).put("u", 1).put("s", "p" + i + ".jpg").put("uT", 1).put("nT", "t" + i + ".jpg"));
            // Full photos are 40x80 and thumbnails 10x20, so a later width check can tell which
            // one a view shows.
            writeJpeg("p" + i + ".jpg", 40, 80);
            writeJpeg("t" + i + ".jpg", 10, 20);
        }
        // Host key 1 resolves to the stub server's root url.
        JSONObject hosts = new JSONObject().put("1", server.url(""));
        // Parsing must succeed, since every test below opens a grid built from these rows.
        assertTrue(new RcmDataManager(false).parseDownloadedData(new LoadedData("Collection", 1, PHOTOS, actions, hosts, false, 2, "df", 0, null)));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void writeJpeg(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(new File(served, name))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for up to 10 s, advancing the main looper by 10 ms on each pass so
        // posted and delayed callbacks run while background work finishes.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    private Fragment screen() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
    }

    private PhotoListFragment grid() throws InterruptedException {
        // The grid is ready once the home screen shows the photo list and its adapter holds at
        // least one item.
        waitFor(() -> screen() instanceof HomeFragment && ((HomeFragment) screen()).currentFragment instanceof PhotoListFragment
                && ((PhotoListFragment) ((HomeFragment) screen()).currentFragment).photoAdapter.getItemCount() > 0);
        return (PhotoListFragment) ((HomeFragment) screen()).currentFragment;
    }

    /** Starts the app's main screen and taps the grid's photo at position. */
    private PhotoFragment openPagerFromGrid(int position) throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        PhotoListFragment grid = grid();
        // Runs pending main-thread work so the RecyclerView has laid out its holders before one is
        // looked up by position.
        shadowOf(Looper.getMainLooper()).idle();
        ((ModelHolder) grid.binding.rvPhotos.findViewHolderForAdapterPosition(position)).binding.ivPhoto.performClick();
        // The pager counts as open only once its adapter is set.
        waitFor(() -> screen() instanceof PhotoFragment && ((PhotoFragment) screen()).adapter != null);
        return (PhotoFragment) screen();
    }

    private static String shown(PhotoFragment pager) {
        // Returns the id of the item at the pager's current position, for example ph1 right after
        // tapping grid position 1.
        return pager.adapter.getItem(pager.getCurrentPosition()).idPhoto;
    }

    private void pressBack() {
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Saves the photo shown and returns the preview that opens. */
    private PreviewFragment savePhoto(PhotoFragment pager) throws InterruptedException {
        pager.getView().findViewById(R.id.btnSave).performClick();
        waitFor(() -> screen() instanceof PreviewFragment);
        return (PreviewFragment) screen();
    }

    @Test
    public void pagerSavesPhotoFromServerAndSetsItAsLockWallpaperWithCrop() throws Exception {
        PhotoFragment pager = openPagerFromGrid(1);
        assertEquals("ph1", shown(pager));
        // Jumps without animation to the fifth photo. The adapter's items can hold ad entries as
        // well as photos, so the index is looked up rather than taken as 4.
        pager.binding.pager.setCurrentItem(pager.adapter.items.indexOf(pager.photos.get(4)), false);
        // Waits for the thumbnail strip to load the new photo before saving.
        waitFor(() -> pager.binding.thumbStrip.thumbImage.getDrawable() != null);
        String photo = shown(pager);

        PreviewFragment preview = savePhoto(pager);
        // The saved file goes to MyFolderDLTmp under the app's files dir, named by the photo id.
        File saved = new File(app.getFilesDir(), "MyFolderDLTmp/" + photo + ".jpg");
        assertEquals(Uri.fromFile(saved), preview.getUri());
        assertTrue(saved.length() > 0);
        waitFor(() -> preview.ivPreview.getDrawable() != null);

        preview.getView().findViewById(R.id.btnSetLock).performClick();
        ShadowWallpaperManager wallpaper = shadowOf(app.getSystemService(WallpaperManager.class));
        waitFor(() -> wallpaper.getBitmap(WallpaperManager.FLAG_LOCK) != null);
        assertNull(wallpaper.getBitmap(WallpaperManager.FLAG_SYSTEM));
        Rect crop = wallpaper.getVisibleCropHint(WallpaperManager.FLAG_LOCK);
        // The crop must lie inside the 40x80 saved image and be centred horizontally. left + right
        // == 40 means equal side margins, for example left 10 and right 30.
        assertTrue(crop.left >= 0 && crop.top >= 0 && crop.right <= 40 && crop.bottom <= 80 && crop.left + crop.right == 40);
        // Advances 2 s of main-looper time so the delayed success toast is shown.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(app.getString(R.string.msg_set_as_wp_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFromPreviewAndPagerReturnsToGridAtPhotoShown() throws Exception {
        PhotoFragment pager = openPagerFromGrid(1);
        // Picks a real photo far down the list, stepping to 31 when entry 30 is an ad.
        int index = pager.photos.get(30).isAd ? 31 : 30;
        pager.binding.pager.setCurrentItem(pager.adapter.items.indexOf(pager.photos.get(index)), false);
        String photo = shown(pager);
        savePhoto(pager);

        // Back from the preview returns to the pager, which must still show the photo that was
        // saved.
        pressBack();
        waitFor(() -> screen() instanceof PhotoFragment && ((PhotoFragment) screen()).adapter != null);
        PhotoFragment again = (PhotoFragment) screen();
        assertEquals(photo, shown(again));
        // The thumbnail opens the full-size view; back closes it before leaving the pager.
        again.binding.thumbStrip.getRoot().performClick();
        // The preview root is shown at once on click; the photo view appears only after its image
        // loads.
        assertTrue(again.binding.preview.previewRoot.isShown());
        waitFor(() -> again.binding.preview.photoView.isShown());
        // A width of 40 shows that the full-size photo was loaded, not the 10-pixel-wide
        // thumbnail.
        assertEquals(40, ((BitmapDrawable) again.binding.preview.photoView.getDrawable()).getBitmap().getWidth());
        pressBack();
        // The first back only hides the full-size view; the same pager stays on screen.
        assertTrue(screen() == again && !again.binding.preview.previewRoot.isShown());

        pressBack();
        GridLayoutManager layout = (GridLayoutManager) grid().binding.rvPhotos.getLayoutManager();
        // The grid must have scrolled past its first item, and the photo last shown in the pager
        // must then be among the visible items.
        waitFor(() -> layout.findFirstVisibleItemPosition() > 0);
        assertTrue(layout.findFirstVisibleItemPosition() <= index && index <= layout.findLastVisibleItemPosition());
    }

    @Test
    public void failedDownloadShowsToastAndSavedFileIsReused() throws Exception {
        PhotoFragment pager = openPagerFromGrid(1);
        // The bytes are kept before the photo is deleted from the server, so the download of ph1
        // fails.
        byte[] image = Files.readAllBytes(new File(served, "p1.jpg").toPath());
        assertTrue(new File(served, "p1.jpg").delete());
        pager.getView().findViewById(R.id.btnSave).performClick();
        waitFor(() -> app.getString(R.string.msg_download_failed).equals(ShadowToast.getTextOfLatestToast()));
        // After the failed download the app stays on the pager instead of opening a preview.
        assertTrue(screen() instanceof PhotoFragment);

        // The server still lacks it: the file already in the download folder is previewed.
        File kept = new File(app.getFilesDir(), "MyFolderDL/ph1.jpg");
        // Writes the image to the download folder under the name ph1.jpg; the next save previews
        // this file.
        Files.write(kept.toPath(), image);
        assertEquals(Uri.fromFile(kept), savePhoto(pager).getUri());
    }

    @Test
    public void recreatedActivityReportsPendingSetAsAndKeepsPreview() throws Exception {
        PreviewFragment preview = savePhoto(openPagerFromGrid(1));
        preview.getView().findViewById(R.id.btnSetBoth).performClick();
        ShadowWallpaperManager wallpaper = shadowOf(app.getSystemService(WallpaperManager.class));
        // The result is reported 2 s after the wallpaper is set; the activity is recreated before.
        for (long end = System.currentTimeMillis() + 10000; wallpaper.getBitmap(WallpaperManager.FLAG_SYSTEM) == null; Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
        assertNotNull(wallpaper.getBitmap(WallpaperManager.FLAG_LOCK));
        // Clears the toast history, so the toast read after recreation must come from the pending
        // report.
        ShadowToast.reset();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.msg_set_as_wp_success), ShadowToast.getTextOfLatestToast());
        // The recreated preview fragment keeps the same image uri.
        assertEquals(preview.getUri(), ((PreviewFragment) screen()).getUri());
    }
}
