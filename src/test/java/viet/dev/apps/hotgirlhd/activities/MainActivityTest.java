/*
 * Drives MainActivity under Robolectric through its rate prompt, update dialog, restore of the
 * photo pager after recreation, network-driven lock-screen flag, close-time bookkeeping, key
 * dispatch and duration formatting. Each test first runs MainScreenSetup.prepare. It writes any
 * prefs it needs before the activity starts, because it expects them to take effect during setup.
 * It then starts the activity with start() or an ActivityController and reads results from
 * PrefStore, shadow dialogs, toasts and started intents. The main looper is idled after actions so
 * posted work runs before the asserts, and waitFor polls for work that finishes off the main
 * thread.
 */
package viet.dev.apps.hotgirlhd.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteStatement;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import viet.dev.apps.hotgirlhd.DatabaseManager;
import viet.dev.apps.hotgirlhd.PhotoFragment;
import viet.dev.apps.hotgirlhd.PhotoItem;
import viet.dev.apps.hotgirlhd.PrefKey;
import viet.dev.apps.hotgirlhd.PrefStore;
import viet.dev.apps.hotgirlhd.R;
import viet.dev.apps.hotgirlhd.UpdateDialog;
import viet.dev.apps.hotgirlhd.MainScreenSetup;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        MainScreenSetup.prepare("{}");
    }

    /**
     * Builds, creates, starts and resumes the activity, then drains the main looper so work posted
     * during startup, such as the grid's first rate-prompt calls, has run before the caller looks.
     */
    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * The counter rises on each eligible call, and the dialog opens only when the count reaches 5.
     * At 4 no dialog exists, the fifth call shows it, and a sixth call still counts to 6 while the
     * dialog is up. Checking the skip box before Cancel records the app as rated, so a newly
     * started activity no longer wants to prompt.
     */
    @Test
    public void rateDialogOpensOnTheFifthEligibleCallAndItsSkipBoxStopsIt() {
        // The test relies on this flag to make the prompt calls eligible.
        PrefStore.getInstance().putBoolean("pref_is_show_request_review", true);
        MainActivity main = start();
        // The photo grid's resume already made the first eligible calls.
        assertTrue(main.ratePromptCount > 0);
        while (main.ratePromptCount < 4) main.showRatePromptIfDue();
        assertNull(main.ratingDialog);
        main.showRatePromptIfDue();
        assertTrue(main.ratingDialog.isShowing());
        main.showRatePromptIfDue();
        assertEquals(6, main.ratePromptCount);

        ((CheckBox) main.ratingDialog.findViewById(R.id.skip)).setChecked(true);
        // Cancel with skip checked both closes the dialog and writes pref_has_rated.
        main.ratingDialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(main.ratingDialog.isShowing());
        assertTrue(PrefStore.getInstance().getBoolean("pref_has_rated", false));
        // A second activity reads the stored flag, so shouldShowRate is false.
        assertFalse(start().shouldShowRate());
    }

    /** Without the Play Store here, the served review package fails and the store listing opens. */
    @Test
    public void rateOkTriesInAppReviewAndFallsBackToTheStore() throws Exception {
        PrefStore.getInstance().putBoolean("pref_is_show_request_review", true);
        MainActivity main = start();
        while (main.ratingDialog == null) main.showRatePromptIfDue();
        // OK hands off to the in-app review flow, and the fallback intent is started later, so the
        // test polls for it.
        main.ratingDialog.findViewById(R.id.btnOk).performClick();
        Intent store = null;
        // Polls for at most 50 rounds, each idling 100 ms of looper time and sleeping 20 ms of
        // real time for background work. Intents without data are dropped, because only the store
        // listing carries a URI.
        for (int i = 0; i < 50 && store == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            store = shadowOf(main).getNextStartedActivity();
            if (store == null || store.getData() == null) { store = null; Thread.sleep(20); }
        }
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        assertTrue(PrefStore.getInstance().getBoolean("pref_has_rated", false));
    }

    /**
     * Both the offered and the required version are 1000, and the test expects the forced form: no
     * Cancel button, and Update opens the store listing and finishes the activity.
     */
    @Test
    public void updateDialogWhenTheConfigVersionIsHigherForcedBelowTheRequiredOne() {
        PrefStore.getInstance().putInt(PrefKey.ERC_VER_APP_INT.key, 1000);
        PrefStore.getInstance().putInt(PrefKey.ERC_REQUIRE_VER_APP_INT.key, 1000);
        MainActivity main = start();
        // ShadowDialog keeps the most recently shown dialog, here the one opened during setup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.btnCancel).getVisibility());
        dialog.findViewById(R.id.btnUpdate).performClick();
        assertEquals("market://details?id=" + main.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());
    }

    /**
     * In the first list, the entry with sdk 99 and maxVer 0 matches any device SDK up to 99 and
     * any app version, so the dialog is skipped. In the second list the app's version is below
     * 1000 (the update dialog itself shows this), so nothing matches. The dialog then returns with
     * Cancel visible, meaning it is not forced.
     */
    @Test
    public void minSdkBlocklistRuleSkipsTheUpdateDialog() {
        PrefStore.getInstance().putInt(PrefKey.ERC_VER_APP_INT.key, 1000);
        // The rule matches when the device SDK is at most "sdk" and the app version at least "maxVer".
        PrefStore.getInstance().putString(PrefKey.ERC_MIN_SDK_JS_ARR.key, "[{\"sdk\":10,\"maxVer\":0},{\"sdk\":99,\"maxVer\":0}]");
        // Each start builds a new activity that reads the rule list again.
        start();
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);

        PrefStore.getInstance().putString(PrefKey.ERC_MIN_SDK_JS_ARR.key, "[{\"sdk\":99,\"maxVer\":1000}]");
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btnCancel).getVisibility());
    }

    /** The recreated activity's photo store is new: the pager loads the saved photos again itself. */
    @Test
    public void recreationBringsBackThePhotoPagerAtItsPosition() throws Exception {
        DatabaseManager.database = null; // the open database of an earlier test's app
        // Reopens the database for this test's app before rows are written through the app's own
        // DAO.
        DatabaseManager.getInstance();
        SQLiteStatement statement = DatabaseManager.PhotoDao.compileInsertStatement();
        // Writes five downloaded rows of album 1 with indexes 0 to 4, so position 3 exists.
        for (int i = 0; i < 5; i++) {
            PhotoItem photo = new PhotoItem();
            photo.idAlbumRcm = 1;
            photo.idPhoto = "p" + i;
            photo.typeUrl = 1;
            photo.type = 1;
            photo.isDLed = 1;
            photo.indexPhoto = i;
            DatabaseManager.PhotoDao.insertPhoto(photo, statement);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The album store counts rows off the main thread, so the test waits for all 5 before
        // asking the pager to open.
        waitFor(() -> controller.get().getAlbumStore().getPhotoCount() == 5);
        // Opening goes through a posted action, so the looper is idled before checking the
        // fragment.
        controller.get().showPhotoAtDelayed(3);
        ShadowLooper.idleMainLooper();
        assertTrue(current(controller.get()) instanceof PhotoFragment);

        // recreate saves state, destroys the activity and builds a new one. The new pager's photos
        // stay null until it reloads them, which the wait below covers.
        controller.recreate();
        waitFor(() -> current(controller.get()) instanceof PhotoFragment && ((PhotoFragment) current(controller.get())).photos != null);
        // fragmentType 1 and photo index 3 both come back from the saved state.
        assertEquals(1, controller.get().fragmentType);
        assertEquals(3, ((PhotoFragment) current(controller.get())).getPhotoIndex());
    }

    /**
     * Checks the condition first, so one that is already true returns at once. After that, each
     * round fails with "timed out" once 10 seconds have passed, otherwise idles 100 ms of
     * main-looper time and then sleeps 20 ms of real time so background threads can post results.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Returns the fragment now placed in the main content frame, whatever its type.
     */
    private static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainFrameContent);
    }

    /**
     * With the flag on before start, the test checks that the offline path clears it in both the
     * field and the pref. It then checks that the online path sets the pref again and shows the
     * load-success toast.
     */
    @Test
    public void offlineThenOnlineTogglesTheLockScreenFlagWithItsToast() {
        PrefStore.getInstance().putBoolean("lockscreen_wp_vwp_is_active", true);
        MainActivity main = start();
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow reports a disconnected Wi-Fi network, so any read of the active network
        // agrees with onLost.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Every callback the activity registered is fired by hand, with a null Network because no
        // real network exists.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onLost(null);
        }
        // The effects are checked only after posted work has run.
        ShadowLooper.idleMainLooper();
        assertFalse(main.lockScreenActive);
        assertFalse(PrefStore.getInstance().getBoolean("lockscreen_wp_vwp_is_active", true));

        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onAvailable(null);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(PrefStore.getInstance().getBoolean("lockscreen_wp_vwp_is_active", false));
        assertEquals(main.getString(R.string.load_photo_success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Closing adds the session time to the stored total, stamps the logout time and deletes both
     * the download temp folder and the cache contents.
     */
    @Test
    public void closingSavesTheSessionTimesAndEmptiesTheTemporaryFolders() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Creates one file under MyFolderDLTmp in the files dir and one in the cache dir, and both
        // must be gone after destroy.
        File temp = new File(main.getFilesDir(), "MyFolderDLTmp/part.jpg");
        temp.getParentFile().mkdirs();
        assertTrue(temp.createNewFile() && new File(main.getCacheDir(), "cached").createNewFile());
        PrefStore.getInstance().putLong("total_time_screen_on", 100L);
        controller.pause();
        // Set between pause and stop, so the session time added on close is a known 20, giving 100
        // + 20 = 120.
        main.totalScreenOnTime = 20L;
        controller.stop().destroy();
        assertEquals(120L, PrefStore.getInstance().getLong("total_time_screen_on", 0L));
        assertTrue(PrefStore.getInstance().getLong("pref_last_time_logout", 0L) > 0L);
        assertFalse(temp.exists());
        // The cache dir itself remains but holds no entries.
        assertEquals(0, main.getCacheDir().list().length);
    }

    /** Keys other than Back reach the views: Enter on the focused settings button clicks it on release. */
    @Test
    public void keyReleaseReachesTheFocusedView() {
        MainActivity main = start();
        View settings = main.findViewById(R.id.settingsButton);
        // Robolectric runs in touch mode, where requestFocus fails on a view that is not focusable
        // in touch mode.
        settings.setFocusableInTouchMode(true);
        assertTrue(settings.requestFocus());
        // The key goes down and then up, and the click, and with it the SettingActivity start,
        // follows the release.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * formatDuration writes hours, minutes and seconds and leaves out zero parts: 7395 = 2*3600 +
     * 3*60 + 15 gives 2h3m15s, 3600 gives 1h, and 0 gives an empty string. getTimeBucket's lower
     * bounds are inclusive: 59 is Below1m but 60 is already Below10m, 3600 starts Below10h, and
     * 180000 (50 h) is Above50h.
     */
    @Test
    public void formatDurationAndTimeBucketEdges() {
        MainActivity main = start();
        assertEquals("2h3m15s", main.formatDuration(7395));
        assertEquals("1h", main.formatDuration(3600));
        assertEquals("", main.formatDuration(0));
        assertEquals("Below1m", main.getTimeBucket(59));
        assertEquals("Below10m", main.getTimeBucket(60));
        assertEquals("Above10m", main.getTimeBucket(600));
        assertEquals("Above30m", main.getTimeBucket(1800));
        assertEquals("Below10h", main.getTimeBucket(3600));
        assertEquals("Above10h", main.getTimeBucket(36000));
        assertEquals("Above50h", main.getTimeBucket(180000));
        assertEquals("Above100h", main.getTimeBucket(360000));
    }
}
