/*
 * Drives SplashActivity under Robolectric, starting an AppData before each test and putting its
 * data manager into the created activity. Two tests run the lifecycle through start and resume,
 * then poll the main looper until the splash starts its next screen and check what it stored in
 * PrefStore; one of them first cuts the network to reach the network dialog. The other three call
 * processConfig directly on the created activity with hand-written JSON payloads and check the
 * returned flag, the dialog shown and the stored preferences.
 */
package viet.dev.apps.hotgirlhd.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import viet.dev.apps.hotgirlhd.AppData;
import viet.dev.apps.hotgirlhd.PrefKey;
import viet.dev.apps.hotgirlhd.PrefStore;
import viet.dev.apps.hotgirlhd.R;
import viet.dev.apps.hotgirlhd.RemoteConfigPayload;
import viet.dev.apps.hotgirlhd.UpdateDialog;
import viet.dev.apps.hotgirlhd.app.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private AppData data;
    private ActivityController<SplashActivity> controller;
    private final PrefStore prefs = PrefStore.getInstance();

    @Before
    public void setUp() throws Exception {
        data = AppData.start();
        // Only create() runs here: the processConfig tests never start or resume the activity,
        // while the lifecycle tests call start().resume() themselves.
        controller = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).create();
        // Replaced after create() but before any start(), so every later read of this field gets
        // AppData's manager.
        controller.get().rcmDataManager = data.dataManager();
    }

    @After
    public void tearDown() {
        data.stop();
    }

    /** Idles the main looper until the splash starts another screen; null after 20 s. */
    private Intent runUntilNextScreen() throws InterruptedException {
        // Each pass advances the main looper's clock by 100 ms and runs what falls due, then
        // sleeps 20 ms of real time so background threads can progress; the 20 s limit is
        // wall-clock time.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Taking an intent removes it from the shadow's record, so each started screen is
            // returned once.
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    private boolean process(String json) throws Exception {
        // Passes the JSON to processConfig with fixed second and third arguments and returns its
        // flag: true in the new-package test, false in the hidden-type one.
        return controller.get().processConfig(new RemoteConfigPayload(new JSONObject(json)), "Fb", "1-0");
    }

    @Test
    public void configFlowSavesTheServedConfigAndOpensMain() throws Exception {
        controller.start().resume();
        Intent next = runUntilNextScreen();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3L, prefs.getLong("fb_config_ver"));
        assertEquals(4, prefs.getInt(PrefKey.ERC_MAX_TOTAL_DL_DAILY_INT));
        assertEquals(5, prefs.getInt("pref_num_can_dl_more1"));
        assertEquals(2, prefs.getInt("pref_num_can_dl_daily1"));
        assertTrue(prefs.getBoolean("dataPhotoId1Ver_isLoadedVer_0"));
        // Besides opening MainActivity, the splash finishes itself.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void offlineShowsTheNetworkDialogWhoseRetryRestartsTheLoad() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        controller.start().resume();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0L, prefs.getLong("fb_config_ver"));
        dialog.findViewById(R.id.btnOpenSetting).performClick();
        // This call also takes the settings intent off the record, so runUntilNextScreen below
        // cannot mistake it for the next screen.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());

        shadowOf(cm).setActiveNetworkInfo(online);
        dialog.findViewById(R.id.btnRetry).performClick();
        Intent next = runUntilNextScreen();
        assertNotNull(next);
        assertEquals(3L, prefs.getLong("fb_config_ver"));
    }

    @Test
    public void newPackageShowsTheUpdateDialogAndSavesNothing() throws Exception {
        assertTrue(process("{\"erc_new_package\":\"market://details?id=new.app\",\"erc_num_can_dl_daily_int\":2}"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Even the daily count sent in the same payload is not stored.
        assertFalse(prefs.hasKey(PrefKey.ERC_NUM_CAN_DL_DAILY_INT));
    }

    @Test
    public void hiddenTypeIsTheHighestThresholdPassedUntilAllHavePassed() throws Exception {
        // The thresholds arrive as a JSON string holding an array, hence the double escaping:
        // after 3 days type 2, after 7 days type 4.
        String config = "{\"erc_is_hidden_bool\":true,\"erc_type_hidden_info_js_arr\":"
                + "\"[{\\\"num_day\\\":3,\\\"type\\\":2},{\\\"num_day\\\":7,\\\"type\\\":4}]\"}";
        // With a count of 5 only the 3-day threshold has passed, so the highest passed type is 2.
        prefs.putInt("pref_count_update_dl_daily", 5);
        assertFalse(process(config));
        assertEquals(2, prefs.getInt("max_type_hidden"));
        assertTrue(prefs.getBoolean(PrefKey.ERC_IS_HIDDEN_BOOL));
        // At 8 both thresholds have passed, which gives -1.
        prefs.putInt("pref_count_update_dl_daily", 8);
        process(config);
        assertEquals(-1, prefs.getInt("max_type_hidden"));
        // Without the array one day threshold decides: type 1 until it has passed.
        prefs.putInt("pref_count_update_dl_daily", 2);
        process("{\"erc_is_hidden_bool\":true,\"erc_num_day_show_hidden_int\":3}");
        assertEquals(1, prefs.getInt("max_type_hidden"));
        // A listed country sees no hidden types.
        String country = controller.get().getResources().getConfiguration().locale.getCountry();
        process("{\"erc_is_hidden_bool\":true,\"erc_num_day_show_hidden_int\":3,\"erc_country_show_hidden\":\"" + country + "$\"}");
        assertEquals(-1, prefs.getInt("max_type_hidden"));
    }

    @Test
    public void allowanceIsCreditedOnlyByAnIncrease() throws Exception {
        prefs.putInt(PrefKey.ERC_NUM_CAN_DL_MORE_INT.key, 10);
        prefs.putInt("pref_num_can_dl_more1", 2);
        // The stored limit rises from 10 to 15, so the 5 extra are added to the remaining 2,
        // giving 7.
        process("{\"erc_num_can_dl_more_int\":15}");
        assertEquals(7, prefs.getInt("pref_num_can_dl_more1"));
        // A drop from 15 to 12 takes nothing away, though the new limit of 12 is still stored.
        process("{\"erc_num_can_dl_more_int\":12}");
        assertEquals(7, prefs.getInt("pref_num_can_dl_more1"));
        assertEquals(12, prefs.getInt(PrefKey.ERC_NUM_CAN_DL_MORE_INT));
    }
}
