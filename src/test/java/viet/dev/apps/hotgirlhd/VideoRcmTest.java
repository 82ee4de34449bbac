/*
 * Runs the recommended-video flow end to end under Robolectric, against a local StubServer that
 * serves one file. Setup seeds the preferences with one album and a data file already flagged as
 * downloaded, whose single item points at that server. Each test starts MainActivity, waits for
 * the albums, opens the video list from the home toggle and taps the first thumbnail. The tests
 * then check the download and playback, an unlock with no ad fill, and setting a saved video as
 * the live wallpaper. waitFor polls while pumping the main looper, since loading and downloads run
 * off the test thread.
 */
package viet.dev.apps.hotgirlhd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import viet.dev.apps.hotgirlhd.activities.MainActivity;
import viet.dev.apps.hotgirlhd.app.MyApplication;
import viet.dev.apps.hotgirlhd.stub.StubServer;
import viet.dev.apps.hotgirlhd.videorcm.livevideo.VWPService;

@RunWith(RobolectricTestRunner.class)
public class VideoRcmTest {
    private StubServer server;
    private File root;

    @Before
    public void setUp() throws Exception {
        // Sends log output to standard output so app logs show up in test runs.
        ShadowLog.stream = System.out;
        // The app's database handle is static: each test opens its own application's database.
        DatabaseManager.database = null;
        // Clears busy flags held in the AdConfigManager singleton so one test does not block the
        // next.
        AdConfigManager.getInstance().resetBusyFlags();
        // What the splash leaves before Main starts.
        ScreenMetrics.getInstance().init(MyApplication.getAppContext());
        // The served tree sits under the cache dir and holds only videos/clip.mp4.
        root = new File(MyApplication.getAppContext().getCacheDir(), "served");
        write(new File(root, "videos/clip.mp4"), "not really a video");
        server = new StubServer(root);
        server.start();
        // Starts behind the decode: a fresh DB config, the album list and a data file flagged as downloaded.
        MainScreenSetup.prepare("{}");
        // The album list holds one album, key vA at version 0, so the list screen has an album to
        // show.
        PrefStore.getInstance().putString(PrefKey.ERC_ENC_DATA_VIDEO_RCM_JS_ARR.key,
                "[{\"id\":2,\"key\":\"vA\",\"title\":\"Album A\",\"latestVersion\":0,\"data\":{}}]");
        // The flag key and the data file name both combine the album key vA with version 0.
        PrefStore.getInstance().putBoolean("vA_videoRcmIsDLedVer_0", true);
        // urlInfo maps key 1 to the server's base URL. The single item's fields (u 1, s "videos/",
        // n "clip", e "mp4") match the served videos/clip.mp4 that the tests expect to be
        // downloaded.
        write(new File(MyApplication.getAppContext().getFilesDir(), "vA0.json"),
                "{\"urlInfo\":{\"1\":\"" + server.url("") + "\"},\"actionAdd\":[{\"db\":1,\"id\":\"v1\",\"t\":1,\"n\":\"clip\",\"e\":\"mp4\",\"s\":\"videos/\",\"u\":1}]}");
    }

    @After
    public void tearDown() {
        // Stops the server after every test so each setUp can start a new one.
        server.stop();
    }

    @Test
    public void videoToggleShowsListAndOpensDetailWithFileDownloaded() throws Exception {
        MainActivity activity = start();
        DetailVideoRcmFragment detail = openDetail(activity);
        waitFor(() -> detail.binding.playerView.getVisibility() == View.VISIBLE);
        // Opening the detail downloads the file into MyVideoTmpDL, and the player is set to play
        // once it is ready.
        assertTrue(new File(activity.getFilesDir(), "MyVideoTmpDL/clip.mp4").exists());
        assertTrue(detail.player.playWhenReady);
    }

    @Test
    public void unlockWithoutAdFillSavesNothing() throws Exception {
        MainActivity activity = start();
        DetailVideoRcmFragment detail = openDetail(activity);
        waitFor(() -> detail.player != null);
        detail.binding.switchSound.performClick();
        // Turning the switch on persists the sound preference.
        assertTrue(PrefStore.getInstance().getBoolean("lockscreen_wp_vwp_enable_sound"));

        detail.binding.btnSetWallpaper.performClick();
        ShadowLooper.idleMainLooper();
        // Confirms the unlock dialog that the wallpaper button opens. With no ad fill the flow
        // ends at the load-failed toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.getString(R.string.msg_ad_load_failed).equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is copied into MyVideoDL, no wallpaper info is stored and no activity is
        // started.
        assertFalse(new File(activity.getFilesDir(), "MyVideoDL/clip.mp4").exists());
        assertEquals("", PrefStore.getInstance().getString("lockscreen_wp_vwp_current_info", ""));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void savedVideoIsKeptAndSetAsLiveWallpaperThatPlaysIt() throws Exception {
        MainActivity activity = start();
        // Gets the database instance before VideoDao's static calls use it.
        DatabaseManager.getInstance();
        int id = DatabaseManager.VideoDao.getVideoPage(activity, activity.getVideoStore().getSelectedAlbum(), 1, 0).items.get(0).id;
        // Marks the first video of the selected album as downloaded; unlike the ad test, no dialog
        // is answered afterwards.
        assertTrue(DatabaseManager.VideoDao.markVideoDownloaded(id, 1, false));
        DetailVideoRcmFragment detail = openDetail(activity);
        waitFor(() -> detail.player != null);

        detail.binding.btnSetWallpaper.performClick();
        File kept = new File(activity.getFilesDir(), "MyVideoDL/clip.mp4");
        waitFor(() -> !PrefStore.getInstance().getString("lockscreen_wp_vwp_current_info", "").isEmpty());
        assertTrue(kept.exists());
        // The stored wallpaper info is JSON whose "p" holds the kept file's absolute path, and the
        // download counter reaches 1.
        assertEquals(kept.getAbsolutePath(), new JSONObject(PrefStore.getInstance().getString("lockscreen_wp_vwp_current_info", "")).getString("p"));
        assertEquals(1, PrefStore.getInstance().getInt("videoRcm_total_downloaded"));
        // Online the lock-screen flag is on: only the stored info changes.
        assertEquals(activity.getString(R.string.load_photo_success), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With the flag off the system is asked for the live wallpaper.
        EventRegistry.getDefault().post(new NetworkEvent(false));
        // Lets the posted network event be delivered before the button is pressed again.
        ShadowLooper.idleMainLooper();
        detail.binding.btnSetWallpaper.performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        // The intent names VWPService as the live wallpaper component.
        assertEquals(new ComponentName(activity, VWPService.class),
                intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        VWPService service = Robolectric.setupService(VWPService.class);
        VWPService.VideoEngine engine = (VWPService.VideoEngine) service.onCreateEngine();
        // Creating the surface starts playback once the main looper runs; the player reaches READY
        // with volume 0, and this test never turned sound on.
        engine.onSurfaceCreated(null);
        ShadowLooper.idleMainLooper();
        assertEquals(Player.STATE_READY, engine.player.playbackState);
        assertEquals(0f, engine.player.volume, 0f);
    }

    private MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Albums load asynchronously after setup, so later steps wait until the store has at least
        // one.
        waitFor(() -> !activity.getVideoStore().getAlbums().isEmpty());
        return activity;
    }

    /** From the home toggle to the list's first video, tapped. */
    private DetailVideoRcmFragment openDetail(MainActivity activity) throws InterruptedException {
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
        assertEquals(View.VISIBLE, home.binding.toggleLayout.getVisibility());
        home.binding.toggleLayout.performClick();
        ShadowLooper.idleMainLooper();
        VideoRcmFragment list = (VideoRcmFragment) home.currentFragment;
        waitFor(() -> list.photoAdapter.getItemCount() > 0);
        assertEquals("Album A", list.binding.albumTitle.getText().toString());
        // A manual measure and layout make the RecyclerView bind its holders; without it, position
        // 0 would have no view holder.
        list.binding.videoList.measure(0, 0);
        list.binding.videoList.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.binding.videoList.findViewHolderForAdapterPosition(0);
        ((RcmItemBinding) ((BindingViewHolder) holder).binding).thumbnail.performClick();
        ShadowLooper.idleMainLooper();
        // The tap replaces the content frame's fragment with the detail fragment, which is read
        // back from there.
        return (DetailVideoRcmFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives the condition up to 10 seconds of wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs 100 ms of main-looper work, then sleeps 20 ms of real time so background
            // threads can make progress.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    static void write(File file, String text) throws Exception {
        // Creates missing parent directories so nested paths such as videos/clip.mp4 can be
        // written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
