package com.socdm.d.adgeneration.mediation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's AdGeneration example (mvn -q -B test-compile exec:exec@adg-example): it plays the
 * AdGeneration SDK's part for the AdMob interstitial adapter and prints what the adapter's listener
 * hears. Robolectric hosts the Activity, run through JUnitCore; it exits after, since Robolectric
 * leaves a non-daemon thread.
 */
@RunWith(RobolectricTestRunner.class)
public class AdGenerationExample {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AdGenerationExample.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 only when the test passed, so a calling script can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void loadAndShow() {
        // The stand-in AdMob answers "no fill" unless a fill is set.
        MobileAds.setTestFill(true);
        GADAdMobInterstitialMediation adapter = new GADAdMobInterstitialMediation();
        // A created Activity, because the adapter refuses a context that is not one.
        adapter.setContext(Robolectric.buildActivity(Activity.class).create().get());
        adapter.setAdId("ca-app-pub-1/2");
        adapter.setListener(new ADGNativeInterfaceChild.Listener() {
            public void onReceiveAd() { System.out.println("listener: onReceiveAd"); }
            public void onFailedToReceiveAd() { System.out.println("listener: onFailedToReceiveAd"); }
            public void onShowInterstitial() { System.out.println("listener: onShowInterstitial"); }
            public void onCloseInterstitial() { System.out.println("listener: onCloseInterstitial"); }
        });
        // Prints only whether the load started; the listener hears the outcome once the main
        // looper runs.
        System.out.println("loadProcess: " + adapter.loadProcess());
        shadowOf(Looper.getMainLooper()).idle();
        // Shows only after the idle above has delivered the load result.
        adapter.startProcess();
        // Runs the show and close callbacks so that they print before main exits.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
