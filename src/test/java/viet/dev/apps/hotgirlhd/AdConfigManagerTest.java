/*
 * Checks that ad settings from a remote config last into a new run. processConfig in
 * SplashActivity stores them through PrefStore, and an AdConfigManager rebuilt after reset reads
 * them back. A second test checks that a temporary disable turns every ad kind off until the
 * enable-all-functions version code is reached. freshRun resets the singleton before each test so
 * no cached values carry over.
 */
package viet.dev.apps.hotgirlhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import viet.dev.apps.hotgirlhd.activities.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class AdConfigManagerTest {
    /**
     * One AdMob unit, used here as both the interstitial and the native list; AdManagerTest reuses
     * it.
     */
    static final String ADMOB = "[{\"network\":\"admob\",\"id\":\"ca-app-pub-1/2\"}]";

    @Before
    public void freshRun() {
        AdConfigManager.reset();
    }

    @Test
    public void splashSavesAdSettingsThatANewRunReadsAndStartsTheSdkWith() throws Exception {
        JSONObject config = new JSONObject()
                .put(PrefKey.ERC_NUM_SHOW_FULL_AD_INT.key, 4)
                .put(PrefKey.ERC_DIS_REWARD_BOOL.key, true)
                .put(PrefKey.ERC_NUM_SHOW_NATIVE_GRID_INT.key, 5)
                .put(PrefKey.ERC_LIST_INTERS_AD_JS_ARR.key, ADMOB)
                .put(PrefKey.ERC_LIST_NATIVE_AD_JS_ARR.key, ADMOB);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // processConfig returns false for this config, and the native list is stored exactly as
        // sent.
        assertFalse(splash.processConfig(new RemoteConfigPayload(config), "Remote", "test"));
        assertEquals(ADMOB, PrefStore.getInstance().getString(PrefKey.ERC_LIST_NATIVE_AD_JS_ARR));

        // Reset drops the in-memory manager, so the getters below must read the stored prefs, as
        // on a new run.
        AdConfigManager.reset();
        AdConfigManager ads = AdConfigManager.getInstance();
        assertEquals(4, ads.getFullAdShowCount());
        assertTrue(ads.isRewardDisabled());
        assertFalse(ads.isAllIntersDisabled());
        assertEquals(5, ads.getNativeGridCount());

        ads.loadAds(splash);
        // SDK init is not yet done when loadAds returns; it finishes only once the main looper
        // runs its queued work.
        assertFalse(ads.isSdkInitDone());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ads.isSdkInitDone());
    }

    @Test
    public void tmpDisableTurnsAdsOffUnlessAllFunctionsAreEnabled() throws Exception {
        JSONObject config = new JSONObject()
                .put(PrefKey.ERC_TMP_DIS_BOOL.key, true)
                .put(PrefKey.ERC_NUM_DAY_ENABLE_ALL_FUNC_INT.key, 5);
        AdConfigManager ads = AdConfigManager.getInstance();
        // The items buildConfigList gives are stored with putAll, as the splash would store them.
        PrefStore.getInstance().putAll(ads.buildConfigList(new RemoteConfigPayload(config), new ArrayList<>()).items);
        assertTrue(ads.isTmpDisabled());
        assertTrue(ads.isAllIntersDisabled());
        assertTrue(ads.isRewardDisabled());
        assertTrue(ads.isNativeAdDisabled());
        // The stored day count is 15, although the config sent 5.
        assertEquals(15, PrefStore.getInstance().getInt(PrefKey.ERC_NUM_DAY_ENABLE_ALL_FUNC_INT));

        // With the enable version code at Integer.MAX_VALUE, no app version code can be above it.
        // The asserts below follow a buildConfigList call whose items are not put into PrefStore.
        config.put(PrefKey.ERC_VER_CODE_ENABLE_ALL_FUNC_INT.key, Integer.MAX_VALUE);
        ads.buildConfigList(new RemoteConfigPayload(config), new ArrayList<>());
        assertFalse(ads.isAllIntersDisabled());
        assertFalse(ads.isRewardDisabled());
        assertFalse(ads.isNativeAdDisabled());
    }
}
