/*
 * Runs MainActivity against photo rows inserted through the app's DAO and a local StubServer that
 * serves one small PNG, then inspects the home screen's photo grid. setUp writes the image into a
 * temp folder, starts the server over that folder and prepares the main screen. Each test inserts
 * rows, starts the activity and reaches the grid through HomeFragment.currentFragment. Loading and
 * downloading finish off the main thread, so waitFor alternates looper idling with short sleeps
 * until the adapter shows the expected idPhoto list. The tests cover the first grid, paging, the
 * daily batch, an empty allowance and switching albums.
 */
package viet.dev.apps.hotgirlhd.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import viet.dev.apps.hotgirlhd.Album;
import viet.dev.apps.hotgirlhd.DatabaseManager;
import viet.dev.apps.hotgirlhd.HomeFragment;
import viet.dev.apps.hotgirlhd.PhotoItem;
import viet.dev.apps.hotgirlhd.PhotoListFragment;
import viet.dev.apps.hotgirlhd.PrefStore;
import viet.dev.apps.hotgirlhd.R;
import viet.dev.apps.hotgirlhd.stub.StubServer;
import viet.dev.apps.hotgirlhd.MainScreenSetup;

/** The home screen's photo grid of the current album, its paging and the daily download. */
@RunWith(RobolectricTestRunner.class)
public class PhotoGridTest {
    /**
     * Holds the served image, and JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A 4x4 PNG is enough for a grid cell to decode a bitmap. PNG is lossless, so the quality
        // value 100 has no effect.
        File photo = folder.newFile("p.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Serves files from the temp folder, so url("p.png") points at the image written above.
        server = new StubServer(folder.getRoot());
        server.start();
        DatabaseManager.database = null; // the open database of an earlier test's app
        // Behind the hidden config address: a fresh local DB config, so nothing asks for its key.
        MainScreenSetup.prepare("{}");
    }

    @After
    public void tearDown() {
        // Stops the server started in setUp.
        server.stop();
    }

    /** Rows of the default album (id 1, data version 0) through the app's own insert. */
    private void insertPhotos(int count, int downloaded) {
        insertPhotos(1, "ph", count, downloaded);
    }

    /**
     * Writes count rows of the given album with ids prefix0, prefix1 and so on, all pointing at
     * the served image. The first downloaded rows get isDLed 1 and indexPhoto equal to their
     * position; the rest get isDLed 0 and index 0. For example, insertPhotos(5, 3) gives ph0 to
     * ph2 downloaded at 0, 1, 2, with ph3 and ph4 pending.
     */
    private void insertPhotos(int album, String prefix, int count, int downloaded) {
        // Opens the database before the DAO compiles its insert statement.
        DatabaseManager.getInstance();
        SQLiteStatement statement = DatabaseManager.PhotoDao.compileInsertStatement();
        for (int i = 0; i < count; i++) {
            PhotoItem item = new PhotoItem();
            item.idAlbumRcm = album;
            item.idPhoto = prefix + i;
            item.typeUrl = 1;
            item.type = 1;
            item.url = server.url("p.png");
            item.isDLed = i < downloaded ? 1 : 0;
            item.indexPhoto = i < downloaded ? i : 0;
            DatabaseManager.PhotoDao.insertPhoto(item, statement);
        }
    }

    /**
     * Checks the condition first. Each round then fails once 10 s have passed, or else idles 100
     * ms of looper time and sleeps 20 ms so background threads can deliver.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static PhotoListFragment grid(MainActivity activity) {
        // The grid is nested: HomeFragment fills the main frame and holds the grid as its current
        // child fragment.
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
        return (PhotoListFragment) home.currentFragment;
    }

    /** The grid's photos (the list placer's ad placeholders left out), by idPhoto. */
    private static String photoIds(PhotoListFragment grid) {
        // Ids are joined by spaces and the trailing space is trimmed, so an empty grid yields no
        // ids.
        StringBuilder ids = new StringBuilder();
        for (PhotoItem item : grid.photoAdapter.items) {
            if (!item.isAd) ids.append(item.idPhoto).append(' ');
        }
        return ids.toString().trim();
    }

    private static MainActivity startHome() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** indexPhoto of the default album's downloaded rows, in idPhoto order. */
    private static String downloadedIndexes() {
        // Each entry reads idPhoto=indexPhoto, for example ph3=-1.
        StringBuilder indexes = new StringBuilder();
        try (Cursor cursor = DatabaseManager.getDatabase().rawQuery(
                "SELECT idPhoto, indexPhoto FROM tblPhoto WHERE isDLed=1 ORDER BY id", null)) {
            while (cursor.moveToNext()) indexes.append(cursor.getString(0)).append('=').append(cursor.getInt(1)).append(' ');
        }
        return indexes.toString().trim();
    }

    /**
     * Only the 3 downloaded rows of the 5 appear. The final wait needs the first cell's image to
     * be fetched from the server and set as a BitmapDrawable.
     */
    @Test
    public void homeShowsTheAlbumsDownloadedPhotosInTheGrid() throws Exception {
        insertPhotos(5, 3);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhotoListFragment grid = grid(activity);
        waitFor(() -> !photoIds(grid).isEmpty());
        assertEquals("ph0 ph1 ph2", photoIds(grid));
        // The settings button lives in the parent HomeFragment's view, not in the grid.
        grid.getParentFragment().getView().findViewById(R.id.settingsButton).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        RecyclerView list = grid.binding.rvPhotos;
        waitFor(() -> list.getChildCount() > 0
                && ((ImageView) list.getChildAt(0).findViewById(R.id.ivPhoto)).getDrawable() instanceof BitmapDrawable);
    }

    /**
     * The first page holds 100 photos, and reaching the end appends the remaining 5 in order.
     */
    @Test
    public void scrollingToTheGridsEndAppendsTheNextPage() throws Exception {
        insertPhotos(105, 105);
        PhotoListFragment grid = grid(startHome());
        waitFor(() -> !photoIds(grid).isEmpty());
        assertEquals(100, photoIds(grid).split(" ").length);
        RecyclerView list = grid.binding.rvPhotos;
        // scrollToPosition jumps without changing the scroll state, so the listener is then told
        // by hand that scrolling went idle at the end.
        list.scrollToPosition(grid.photoAdapter.getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        grid.scrollListener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> photoIds(grid).split(" ").length == 105);
        assertTrue(photoIds(grid).endsWith("ph99 ph100 ph101 ph102 ph103 ph104"));
    }

    /**
     * The daily button marks the next undownloaded rows downloaded, numbered down from the first
     * index without gaps, charges the allowance and shows them at the top; a second batch takes
     * only rows not downloaded yet.
     */
    @Test
    public void dailyBatchChargesTheAllowanceAndNumbersIndexesWithoutGaps() throws Exception {
        // 3 of the 8 rows are downloaded and the allowance is 4. The first batch therefore takes
        // ph3 to ph6 at indexes -1 to -4, counting down from the first index 0, and lists them
        // newest first ahead of ph0 to ph2. The allowance drops from 4 to 0 and the daily layout
        // hides.
        insertPhotos(8, 3);
        PrefStore.getInstance().putInt("pref_num_can_dl_daily1", 4);
        MainActivity activity = startHome();
        PhotoListFragment grid = grid(activity);
        waitFor(() -> !photoIds(grid).isEmpty());
        assertEquals("Get 4 new photos", grid.binding.tvDaily.getText().toString());

        grid.binding.btnDaily.performClick();
        waitFor(() -> photoIds(grid).startsWith("ph6"));
        assertEquals("ph6 ph5 ph4 ph3 ph0 ph1 ph2", photoIds(grid));
        assertEquals("ph0=0 ph1=1 ph2=2 ph3=-1 ph4=-2 ph5=-3 ph6=-4", downloadedIndexes());
        assertEquals(0, PrefStore.getInstance().getInt("pref_num_can_dl_daily1", -1));
        assertEquals("Downloaded 4 new photos", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, grid.binding.layoutDaily.getVisibility());

        // Grants 10 through the store. Only ph7 is left, so one photo is taken at index -5 and the
        // saved allowance becomes 10 - 1 = 9.
        activity.getAlbumStore().dailyDlCounts.put(1, 10);
        activity.startBatchDownload(grid);
        waitFor(() -> photoIds(grid).startsWith("ph7"));
        assertEquals("ph0=0 ph1=1 ph2=2 ph3=-1 ph4=-2 ph5=-3 ph6=-4 ph7=-5", downloadedIndexes());
        assertEquals(9, PrefStore.getInstance().getInt("pref_num_can_dl_daily1", -1));
    }

    /** With no allowance left the daily button stays hidden and a batch downloads nothing. */
    @Test
    public void emptyAllowanceDownloadsNothing() throws Exception {
        // ph0 and ph1 are downloaded, while ph2 to ph4 wait.
        insertPhotos(5, 2);
        PrefStore.getInstance().putInt("pref_num_can_dl_daily1", 0);
        MainActivity activity = startHome();
        PhotoListFragment grid = grid(activity);
        waitFor(() -> !photoIds(grid).isEmpty());
        assertEquals(View.GONE, grid.binding.layoutDaily.getVisibility());

        activity.startBatchDownload(grid);
        // Nothing visible changes, so the end of the batch is read from the grid's loading flag.
        waitFor(() -> !grid.loading);
        assertEquals("ph0=0 ph1=1", downloadedIndexes());
        assertEquals(0, PrefStore.getInstance().getInt("pref_num_can_dl_daily1", -1));
    }

    /** The album list, grown by a second album (built in code, behind the hidden config keys), switches the grid. */
    @Test
    public void choosingAnotherAlbumShowsItsPhotos() throws Exception {
        // Album 1 gets ph0 and ph1, and album 2 gets al0 and al1, all downloaded.
        insertPhotos(2, 2);
        insertPhotos(2, "al", 2, 2);
        MainActivity activity = startHome();
        PhotoListFragment grid = grid(activity);
        waitFor(() -> !photoIds(grid).isEmpty());
        Album second = new Album();
        second.id = 2;
        second.name = "Second";
        // pendingList is set to the already loaded first album plus the new one, and the list is
        // expected to show both after toggling.
        activity.getAlbumStore().pendingList = new ArrayList<>(Arrays.asList(activity.getAlbumStore().getAlbums().get(0), second));

        grid.toggleList();
        ListView albums = grid.binding.lvAlbums;
        assertEquals(2, albums.getAdapter().getCount());
        // Clicks row 1 with item id 2, the second album's id, after which the grid reloads with
        // that album's rows and name.
        albums.performItemClick(albums.getAdapter().getView(1, null, albums), 1, 2);
        waitFor(() -> photoIds(grid).equals("al0 al1"));
        assertEquals("Second", grid.binding.tvAlbumName.getText().toString());
    }
}
