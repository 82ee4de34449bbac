/*
 * Robolectric tests of RcmDataManager, which downloads album data files, stores their photos in
 * the tblPhoto SQLite table, and tracks versions and daily download allowances in PrefStore. A
 * stub HTTP server in a temporary folder serves the data files, and its url is saved as the host
 * list that each mirror's hostIndex picks from. Helpers build data files and albums in the shape
 * the app's JSON gives them, and they count or insert rows directly in the database. The tests
 * cover the splash screen's preload, version resolution from saved flags, resuming a partly saved
 * batch, mirror fallback and the daily allowance top-up.
 */
package viet.dev.apps.hotgirlhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import viet.dev.apps.hotgirlhd.activities.MainActivity;
import viet.dev.apps.hotgirlhd.activities.SplashActivity;
import viet.dev.apps.hotgirlhd.app.MyApplication;
import viet.dev.apps.hotgirlhd.stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RcmDataManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StubServer server;
    /**
     * The preferences singleton that the manager reads and writes; the tests set and check its
     * keys directly.
     */
    private final PrefStore prefs = PrefStore.getInstance();

    @Before
    public void startServer() throws Exception {
        server = new StubServer(folder.getRoot());
        server.start();
        // Hosts that a mirror's hostIndex names.
        prefs.putString(PrefKey.ERC_URL_PHOTO_RCM_INFO_JS_ARR.key, new JSONArray().put(server.url("")).toString());
        AppHelper.getInstance().clear();
    }

    @After
    public void stopServer() {
        server.stop();
        // The next test's app has its own files; the static handle must not reach this one's DB.
        DatabaseManager.closeDatabase();
    }

    /** A data file of n photos, each of version v, photo urls from the file's own host table. */
    static String dataFile(int n, int v) throws Exception {
        // For n = 3 and v = 0 the entries get ids p0_0 to p0_2, db ids 0 to 2 (v*100+i), position
        // p = i and host key u = 0.
        JSONArray add = new JSONArray();
        for (int i = 0; i < n; i++) {
            add.put(new JSONObject().put("id", "p" + v + "_" + i).put("db", v * 100 + i).put("v", v)
                    .put("w", 720).put("h", 1280).put("p", i).put("u", 0));
        }
        // The stored photo urls take host 0 from the file's own urlInfo table, not from the stub
        // server.
        return new JSONObject().put("actionAdd", add).put("typeData", 1)
                .put("urlInfo", new JSONObject().put("0", "http://127.0.0.1/photos/")).toString();
    }

    private PhotoFile serve(String path, String body) throws Exception {
        // A null body writes no file, so a request for that path fails like a missing mirror.
        if (body != null) {
            File file = new File(folder.getRoot(), path);
            Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        }
        // The mirror names the stub server through hostIndex 0, with the path as both source and
        // path; the caller sets the checksum.
        PhotoFile mirror = new PhotoFile();
        mirror.source = path;
        mirror.hostIndex = 0;
        mirror.path = path;
        return mirror;
    }

    /** An album as Album(JSONObject) would give it (its id/version/data keys are hidden). */
    private static Album album(int id, int latestVersion, PhotoFile... v0Mirrors) {
        Album album = new Album();
        album.id = id;
        album.type = 1;
        // The name is the prefix of every preference key for the album, for example
        // dataPhotoId7Ver_currentVer for id 7.
        album.name = "dataPhotoId" + id + "Ver";
        album.latestVersion = latestVersion;
        // numDf is the number of photos preloaded from the album's first version; the splash test
        // checks that 2 are preloaded.
        album.numDf = 2;
        album.itemsByLevel = new HashMap<>();
        ArrayList<PhotoFile> files = new ArrayList<>();
        for (PhotoFile f : v0Mirrors) files.add(f);
        // All given mirrors are filed under level 0; a call with none files an empty list.
        album.itemsByLevel.put(0, files);
        return album;
    }

    /**
     * Lowercase hex MD5 of the UTF-8 body, the same form the mirrors' checksums must match for a
     * download to be accepted.
     */
    private static String md5(String body) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(body.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static int rows(String where) {
        // Called so the database is open and getDatabase returns a handle below.
        DatabaseManager.getInstance();
        Cursor c = DatabaseManager.getDatabase().rawQuery("SELECT COUNT(*) FROM tblPhoto WHERE " + where, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    private static void insertRow(int albumId, int version) {
        DatabaseManager.getInstance();
        DatabaseManager.getDatabase().execSQL("INSERT INTO tblPhoto (idAlbumRcm, verData, type, isDLed) VALUES (?, ?, 1, 0)",
                new Object[]{albumId, version});
    }

    @Test
    public void splashPreloadsAlbumDataIntoPhotoTableAndTopsUpAllowance() throws Exception {
        String body = dataFile(3, 0);
        PhotoFile mirror = serve("album1_v0.json", body);
        mirror.checksum = md5(body);
        Album album = album(1, 0, mirror);
        album.dlDaily = 4;
        album.maxDaily = 5;
        // The allowance before the top-up, under a key ending in the album id 1.
        prefs.putInt("pref_num_can_dl_daily1", 3);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // The config flow is not this test's: the album list stands where its parse leaves it.
        splash.handler.removeCallbacksAndMessages(null);
        // Puts the album list where a config parse would leave it, then starts loading directly.
        splash.getRcmDataManager().parsedList = new ArrayList<>(Collections.singletonList(album));
        splash.loadRcmAndProceed();
        long end = System.currentTimeMillis() + 10000;
        // Advances the looper for up to 10 s until the splash screen finishes.
        while (!splash.isFinishing() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // All three photos of the data file are stored for album 1.
        assertEquals(3, rows("idAlbumRcm=1"));
        // The first numDf photos of version 0 are preloaded in order, urls from the file's host table.
        assertEquals(2, rows("idAlbumRcm=1 AND isDLed=1 AND indexPhoto<2"));
        // The third photo is not preloaded, and its url is host 0 from the file's table.
        assertEquals(1, rows("idPhoto='p0_2' AND isDLed=0 AND url='http://127.0.0.1/photos/'"));
        assertTrue(prefs.getBoolean("dataPhotoId1Ver_isLoadedVer_0", false));
        // The downloaded data file is not left in the files dir once it has been parsed.
        assertFalse(new File(MyApplication.getAppContext().getFilesDir(), "dataPhotoId1Ver0.json").exists());
        // After loading, the album is in the pending list.
        assertEquals(1, splash.getRcmDataManager().pendingList.get(0).id);
        // 3 + 4 held at the album's daily max of 5.
        assertEquals(5, prefs.getInt("pref_num_can_dl_daily1"));
    }

    @Test
    public void resolveVersionStepsThroughSavedVersions() {
        RcmDataManager manager = new RcmDataManager(true);
        Album album = album(7, 3);
        // With no saved version for the album, the result is -1.
        assertEquals(-1, manager.resolveVersion(album));
        // Version 1 loaded, the database at 1: stays on 1, the next download is version 2.
        prefs.putInt("dataPhotoId7Ver_currentVer", 1);
        prefs.putBoolean("dataPhotoId7Ver_isLoadedVer_1", true);
        // A version-1 row, so the database agrees with the saved current version.
        insertRow(7, 1);
        assertEquals(1, manager.resolveVersion(album));
        // Resolving moves the saved current version on to 2, the next one to download.
        assertEquals(2, prefs.getInt("dataPhotoId7Ver_currentVer"));
        // Version 2 not loaded yet: the one before.
        assertEquals(1, manager.resolveVersion(album));
        // Once the database holds the latest version, it jumps there.
        prefs.putBoolean("dataPhotoId7Ver_isLoadedVer_2", true);
        // A row at version 3, the album's latestVersion, lets resolution jump past version 2.
        insertRow(7, 3);
        assertEquals(3, manager.resolveVersion(album));
        assertEquals(3, prefs.getInt("dataPhotoId7Ver_currentVer"));
        // The jump also marks version 3 as loaded.
        assertTrue(prefs.getBoolean("dataPhotoId7Ver_isLoadedVer_3", false));
    }

    @Test
    public void partlySavedBatchResumesWithoutDuplicates() throws Exception {
        RcmDataManager manager = new RcmDataManager(true);
        JSONObject file = new JSONObject(dataFile(4, 0));
        JSONArray all = file.getJSONArray("actionAdd");
        // A first pass saves only p0_0 and p0_1, as if a batch had stopped after two entries.
        JSONArray firstTwo = new JSONArray().put(all.get(0)).put(all.get(1));
        assertTrue(manager.parseDownloadedData(new LoadedData("dataPhotoId9Ver", 9, 3, firstTwo, null, false, 1, "t", 0, null)));
        // The full batch of four is parsed next; the entries already stored must not be inserted
        // again.
        assertTrue(manager.parseDownloadedData(new LoadedData("dataPhotoId9Ver", 9, 3, all, null, false, 1, "t", 0, null)));

        // Four rows rather than six, so the two from the first pass were skipped.
        assertEquals(4, rows("idAlbumRcm=9"));
        assertEquals(1, rows("idAlbumRcm=9 AND idPhoto='p0_1'"));
        // Preload order goes on after the last preloaded photo.
        assertEquals(1, rows("idPhoto='p0_2' AND isDLed=1 AND indexPhoto=2"));
        assertEquals(1, rows("idPhoto='p0_3' AND isDLed=0"));
        assertTrue(prefs.getBoolean("dataPhotoId9Ver_isLoadedVer_0", false));

        // Version 1: an update entry changes a stored row, new entries are not preloaded.
        prefs.putInt("dataPhotoId9Ver_currentVer", 1);
        JSONArray v1 = new JSONArray()
                .put(new JSONObject().put("db", 1).put("t", 2).put("v", 1).put("isUpdate", true))
                .put(new JSONObject().put("id", "p1_0").put("db", 100).put("v", 1));
        assertTrue(manager.parseDownloadedData(new LoadedData("dataPhotoId9Ver", 9, 3, v1, null, true, 1, "t", 1, null)));
        // The update entry with db 1 changes p0_1's type to 2 and its version to 1 in place.
        assertEquals(1, rows("idPhoto='p0_1' AND type=2 AND verData=1"));
        // A new version-1 photo is stored without a preload, with its index starting again at 0.
        assertEquals(1, rows("idPhoto='p1_0' AND isDLed=0 AND indexPhoto=0"));
        // Five rows: the four from version 0 plus p1_0, since the update entry added none.
        assertEquals(5, rows("idAlbumRcm=9"));
    }

    @Test
    public void failingMirrorsFallThroughToTheNext() throws Exception {
        String body = dataFile(2, 0);
        PhotoFile missing = serve("gone.json", null);
        PhotoFile corrupt = serve("bad.json", body);
        // A checksum of a different body makes this mirror fail verification even though its file
        // is served.
        corrupt.checksum = md5("other");
        PhotoFile good = serve("good.json", body);
        good.checksum = md5(body);
        RcmDataManager manager = new RcmDataManager(true);

        // Mirrors are tried in the order given: gone.json fails to download, bad.json fails its
        // checksum, and good.json is used.
        LoadedData data = manager.loadBundleFromCache(album(6, 0, missing, corrupt, good));
        assertEquals("good.json", data.source);
        assertEquals(2, data.getActions().length());
        // Success marks version 0 of album 6 as downloaded.
        assertTrue(prefs.getBoolean("dataPhotoId6Ver_isDownloadedVer_0", false));
        // With every mirror failing there is no data and nothing is flagged downloaded.
        assertNull(manager.loadBundleFromCache(album(8, 0, missing, corrupt)));
        // With a default of true, this passes only if the flag was stored as false.
        assertFalse(prefs.getBoolean("dataPhotoId8Ver_isDownloadedVer_0", true));
    }

    @Test
    public void dailyAllowanceIsCappedByMaxAndPhotosLeft() {
        RcmDataManager manager = new RcmDataManager(true);
        Album album = album(4, 0);
        album.dlDaily = 4;
        album.maxDaily = 5;
        // updateDailyCounts works from currentList, so the album is put there.
        manager.currentList = new ArrayList<>(Collections.singletonList(album));
        // Six version-0 rows for album 4, the photos left to download.
        for (int i = 0; i < 6; i++) insertRow(4, 0);
        prefs.putInt("pref_num_can_dl_daily4", 3);
        // Two photos are kept back for the "more" allowance.
        prefs.putInt("pref_num_can_dl_more4", 2);

        // 3 + 4 held at the max of 5, then at the 6 photos left less the 2 kept for "more".
        assertTrue(manager.updateDailyCounts());
        assertEquals(4, prefs.getInt("pref_num_can_dl_daily4"));
        // Within the interval nothing is added.
        assertFalse(manager.updateDailyCounts());
        assertEquals(4, prefs.getInt("pref_num_can_dl_daily4"));
    }
}
