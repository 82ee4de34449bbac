/*
 * Tests the AdMob interstitial adapter under Robolectric by recording what its listener hears, in
 * order, in heard. A filled load reports receive and a show then reports show and close; a load
 * without fill reports fail and shows nothing; an application context is refused at load time.
 * Each test idles the main looper after a load or show so queued callbacks run before the asserts.
 * noFill turns the fill flag off after each test so it does not carry into the next.
 */
package com.socdm.d.adgeneration.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.socdm.d.adgeneration.ADGSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GADAdMobInterstitialMediationTest {
    /**
     * JUnit makes a new instance of the class for each test method, so every test starts with an
     * empty list.
     */
    private final List<String> heard = new ArrayList<>();

    @After
    public void noFill() {
        MobileAds.setTestFill(false);
    }

    /**
     * Builds an adapter on the given context with a fixed ad id and a listener that appends one
     * word per event to heard.
     */
    private GADAdMobInterstitialMediation adapter(Context context) {
        GADAdMobInterstitialMediation adapter = new GADAdMobInterstitialMediation();
        adapter.setContext(context);
        adapter.setAdId("ca-app-pub-1/2");
        adapter.setListener(new ADGNativeInterfaceChild.Listener() {
            public void onReceiveAd() { heard.add("receive"); }
            public void onFailedToReceiveAd() { heard.add("fail"); }
            public void onShowInterstitial() { heard.add("show"); }
            public void onCloseInterstitial() { heard.add("close"); }
        });
        return adapter;
    }

    @Test
    public void loadsShowsAndReportsThroughAdMob() {
        // The child-directed setting made in ADGSettings has to reach the request configuration
        // checked below.
        ADGSettings.setChildDirected(true);
        MobileAds.setTestFill(true);
        GADAdMobInterstitialMediation adapter = adapter(Robolectric.buildActivity(Activity.class).create().get());
        assertTrue(adapter.loadProcess());
        // A second load before the looper runs still returns true, yet heard gets only one
        // receive.
        assertTrue(adapter.loadProcess());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("receive"), heard);
        assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE,
                MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment());

        adapter.startProcess();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("receive", "show", "close"), heard);

        // The shown ad is used up: the next load asks for a new one.
        assertTrue(adapter.loadProcess());
        // After the show, this third load adds a second receive, so a fresh ad is requested rather
        // than the shown one reused.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("receive", "show", "close", "receive"), heard);
    }

    @Test
    public void noFillIsReportedAndNothingShows() {
        GADAdMobInterstitialMediation adapter = adapter(Robolectric.buildActivity(Activity.class).create().get());
        // Without fill, loadProcess still returns true; the failure reaches the listener only once
        // the looper runs.
        assertTrue(adapter.loadProcess());
        shadowOf(Looper.getMainLooper()).idle();
        // startProcess after a failed load adds nothing to heard.
        adapter.startProcess();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("fail"), heard);
    }

    @Test
    public void refusesAContextThatIsNoActivity() {
        MobileAds.setTestFill(true);
        // An application context makes loadProcess return false at once, and nothing reaches the
        // listener even with fill on.
        assertFalse(adapter(RuntimeEnvironment.getApplication()).loadProcess());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.isEmpty());
    }
}
