/*
 * Tests IntersAdManager, a singleton whose fields outlive each test, so the test resets them
 * before starting. It loads from a two-unit list with fill off and then on, and checks that with a
 * show count of 2 only the second showAd shows an ad. After each test, fill is switched back off
 * so later tests start with no fill.
 */
package viet.dev.apps.hotgirlhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntersAdManagerTest {

    @After
    public void noFill() {
        MobileAds.setTestFill(false);
    }

    @Test
    public void showsAnInterstitialOnEveryNthRequestAndWalksUnitsOnNoFill() {
        // The config singleton is reset before the show count of 2 is set.
        AdConfigManager.reset();
        AdConfigManager.getInstance().setFullAdShowCount(2);
        IntersAdManager inters = IntersAdManager.getInstance();
        inters.loadedAd = null;
        inters.requestCount = 0;
        inters.pendingAdId = null;
        inters.updateAdList("[{\"network\":\"admob\",\"id\":\"ca-app-pub-1/1\"},{\"network\":\"admob\",\"id\":\"ca-app-pub-1/2\"}]");
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();

        // With fill off the load fails: afterwards pendingAdId is the first unit and loading is
        // false.
        inters.loadAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ca-app-pub-1/1", inters.pendingAdId);
        assertFalse(inters.loading);

        MobileAds.setTestFill(true);
        inters.loadAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(inters.loadedAd);
        // With a show count of 2, the first request returns false and the second shows the ad.
        // After the looper runs, a new ad is loaded and requestCount is back at 0.
        assertFalse(inters.showAd(activity));
        assertTrue(inters.showAd(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(inters.loadedAd);
        assertEquals(0, inters.requestCount);
    }
}
