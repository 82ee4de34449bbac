/*
 * Checks the native ad pool of AdManager. With fill, loadAds fills the pool to the preload count
 * and detail pages get ads through primary and secondary lookups. Without fill, no ad is given and
 * no load stays counted as pending. nativeList resets both singletons and stores the AdMob native
 * list before each test.
 */
package viet.dev.apps.hotgirlhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Before
    public void nativeList() {
        AdConfigManager.reset();
        AdManager.reset();
        PrefStore.getInstance().putString(PrefKey.ERC_LIST_NATIVE_AD_JS_ARR.key, AdConfigManagerTest.ADMOB);
    }

    @After
    public void noFill() {
        MobileAds.setTestFill(false);
    }

    @Test
    public void detailPagesTakeLoadedNativeAdsAndShowThemInTheAdgLayout() {
        MobileAds.setTestFill(true);
        AdManager ads = AdManager.getInstance();
        ads.loadAds();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper has run the loads, the pool holds exactly the preload count.
        assertEquals(AdConfigManager.getInstance().getPreloadNativeCount(), ads.pool.size());

        // Asking for (3, 7) with true takes an ad. Asking again with false returns the same ad,
        // and (3, 8) with false gives no primary but that same ad as secondary.
        AdItem ad = ads.getPrimary(3, 7, true);
        assertSame(ad, ads.getPrimary(3, 7, false));
        assertNull(ads.getPrimary(3, 8, false));
        assertSame(ad, ads.getSecondary(3, 8, false));
        assertNotNull(AdgNativeAdBinding.bind(ad.getView(RuntimeEnvironment.getApplication())).btnCTA.getText());
    }

    @Test
    public void noFillLeavesDetailPagesWithoutAds() {
        AdManager.getInstance().loadAds();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AdManager.getInstance().getPrimary(3, 7, true));
        // A loadingCount back at 0 means every failed load was taken off the count.
        assertEquals(0, AdManager.getInstance().loadingCount);
    }
}
