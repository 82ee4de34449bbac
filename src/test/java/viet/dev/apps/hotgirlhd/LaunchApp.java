/*
 * Drives the whole app under Robolectric with native graphics, from the launcher intent to a
 * downloaded video, against the local server that AppData starts. The single test first places
 * what earlier runs would leave behind: the DB config, the video album file and its downloaded
 * flag, and a store install source. Robolectric runs posted work only when the main looper is
 * idled, so every wait is a loop of idling and short sleeps. screen reads the fragment in
 * mainFrameContent, waitFor polls a condition with a time limit, and screenshot renders the window
 * to a PNG. Progress goes to standard output as SCREEN, CONFIG APPLIED and SCREENSHOT lines.
 */
package viet.dev.apps.hotgirlhd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import viet.dev.apps.hotgirlhd.activities.MainActivity;
import viet.dev.apps.hotgirlhd.activities.SettingActivity;
import viet.dev.apps.hotgirlhd.activities.SplashActivity;
import viet.dev.apps.hotgirlhd.app.MyApplication;

/**
 * "Start the app" under Robolectric (RunApp runs it): serves the data set of app-data on 127.0.0.1,
 * starts SplashActivity as the launcher does, lets its config flow run to MainActivity and writes
 * the home screen to target/home-screen.png; then opens the first photo's pager, saves it into the
 * preview, goes back, opens the settings, then the video list and its first video, with a screenshot
 * of each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void run() throws Throwable {
        AppData data = AppData.start();
        try {
            // This runs before any activity starts, so the splash finds the config file and its
            // timestamp already in place.
            data.placeDbConfig();
            // The video album's data as an earlier download leaves it (its download decodes through SecretUtils);
            // the video's thumbnail is one of the served photos.
            Files.write(new File(MyApplication.getAppContext().getFilesDir(), "vA0.json").toPath(), ("{\"urlInfo\":{\"1\":\""
                    + data.server.url("") + "\"},\"actionAdd\":[{\"db\":1,\"id\":\"v1\",\"t\":1,\"n\":\"clip\",\"e\":\"mp4\",\"s\":\"videos/\",\"u\":1,"
                    + "\"sT\":\"photos/\",\"nT\":\"a\",\"eT\":\"jpg\",\"uT\":1}]}")
                    .getBytes(StandardCharsets.UTF_8));
            // Stored together with vA0.json above, so the two look like the result of one earlier
            // download.
            PrefStore.getInstance().putBoolean("vA_videoRcmIsDLedVer_0", true);
            // Installed from the store, as on a phone (Robolectric knows no install source).
            Context app = MyApplication.getAppContext();
            shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            // Only create runs here, so rcmDataManager can be replaced with data.dataManager()
            // before start and resume run the splash's flow.
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).create();
            System.out.println("SCREEN: SplashActivity");
            splash.get().rcmDataManager = data.dataManager();
            splash.start().resume().visible();
            Intent next = null;
            // Waits up to 30 s, idling 100 ms and sleeping 20 ms per round so background threads
            // can post. If a showing dialog appears before any started activity, the run fails at
            // once.
            for (long end = System.currentTimeMillis() + 30000; next == null && System.currentTimeMillis() < end; ) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
                next = shadowOf(splash.get()).getNextStartedActivity();
                if (next == null && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                    throw new AssertionError("the splash shows the network dialog");
                }
            }
            if (next == null) throw new AssertionError("the splash did not open the next screen");
            System.out.println("CONFIG APPLIED:");
            Context context = MyApplication.getAppContext();
            // The preferences are printed through a TreeMap, so they come out sorted by key and
            // two runs can be compared line by line.
            Map<String, ?> prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getAll();
            for (Map.Entry<String, ?> entry : new TreeMap<>(prefs).entrySet()) {
                System.out.println("  " + entry.getKey() + " = " + entry.getValue());
            }
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
                System.out.println("  log: " + item.msg);
            }
            System.out.println("SCREEN: " + next.getComponent().getShortClassName());
            // setup brings MainActivity through create, start, resume and visible. The 30 rounds
            // of idling that follow, about 3 s plus sleeps, give the home screen time to load
            // before its screenshot.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
            for (int i = 0; i < 30; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            screenshot(main.get(), "home-screen.png");
            // The user taps the first photo: the pager; saves it: the preview; goes back and opens the settings.
            PhotoListFragment grid = (PhotoListFragment) ((HomeFragment) screen(main)).currentFragment;
            ((ModelHolder) grid.binding.rvPhotos.findViewHolderForAdapterPosition(0)).binding.ivPhoto.performClick();
            // The wait covers the adapter too, so the pager has content when the screenshot is
            // taken.
            waitFor(() -> screen(main) instanceof PhotoFragment && ((PhotoFragment) screen(main)).adapter != null);
            System.out.println("SCREEN: PhotoFragment (photo pager)");
            screenshot(main.get(), "photo-pager.png");
            screen(main).getView().findViewById(R.id.btnSave).performClick();
            waitFor(() -> screen(main) instanceof PreviewFragment);
            System.out.println("SCREEN: PreviewFragment (preview of the saved photo)");
            screenshot(main.get(), "photo-preview.png");
            // Two back presses: the first leaves the preview for the pager and the second leaves
            // the pager for home. Each waitFor makes sure the screen has changed before the next
            // key.
            main.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            waitFor(() -> screen(main) instanceof PhotoFragment);
            main.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            waitFor(() -> screen(main) instanceof HomeFragment && screen(main).getView() != null);
            screen(main).getView().findViewById(R.id.settingsButton).performClick();
            // Settings opens as its own activity, read from the shadow's queue of started
            // activities and built separately for its screenshot, while MainActivity stays on
            // home.
            Intent settings = shadowOf(main.get()).getNextStartedActivity();
            System.out.println("SCREEN: " + settings.getComponent().getShortClassName());
            screenshot(Robolectric.buildActivity(SettingActivity.class, settings).setup().get(), "settings.png");
            // Back on the home screen the user switches to videos and opens the first one.
            HomeFragment home = (HomeFragment) screen(main);
            // The toggle is clicked only once it is visible.
            waitFor(() -> home.binding.toggleLayout.getVisibility() == View.VISIBLE);
            home.binding.toggleLayout.performClick();
            waitFor(() -> home.currentFragment instanceof VideoRcmFragment && ((VideoRcmFragment) home.currentFragment).photoAdapter != null);
            VideoRcmFragment list = (VideoRcmFragment) home.currentFragment;
            // findViewHolderForAdapterPosition gives null until row 0 is laid out, so the wait
            // needs both items and a bound first row.
            waitFor(() -> list.photoAdapter.getItemCount() > 0 && list.binding.videoList.findViewHolderForAdapterPosition(0) != null);
            System.out.println("SCREEN: VideoRcmFragment (video list)");
            screenshot(main.get(), "video-list.png");
            ((RcmItemBinding) ((BindingViewHolder) list.binding.videoList.findViewHolderForAdapterPosition(0)).binding).thumbnail.performClick();
            // The file name follows the "n" and "e" fields of the entry in vA0.json; its presence
            // shows the video came down from the server.
            waitFor(() -> screen(main) instanceof DetailVideoRcmFragment
                    && new File(main.get().getFilesDir(), "MyVideoTmpDL/clip.mp4").exists());
            System.out.println("SCREEN: DetailVideoRcmFragment (video downloaded to MyVideoTmpDL/clip.mp4)");
            screenshot(main.get(), "video-detail.png");
        } finally {
            // The server is stopped even when a step throws.
            data.stop();
        }
    }

    /**
     * Can return null or any fragment type, so callers test it with instanceof.
     */
    private static Fragment screen(ActivityController<MainActivity> main) {
        return main.get().getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
    }

    /**
     * The condition is checked before any idling, so one that already holds returns at once. After
     * 20 s an AssertionError is thrown.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the screen did not come");
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /**
     * Idles 300 ms so pending layout and drawing run first, then draws the decor view at its
     * current size into an ARGB bitmap. The PNG goes under the app.buildDir property, or target
     * when it is unset; PNG is lossless, so the quality of 100 has no effect.
     */
    private static void screenshot(Activity activity, String name) throws Exception {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        File png = new File(System.getProperty("app.buildDir", "target"), name);
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREENSHOT: " + png.getAbsolutePath());
    }
}
