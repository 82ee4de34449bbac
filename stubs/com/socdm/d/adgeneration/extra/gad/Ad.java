// Stand-in for the AdGeneration AdMob extra package's Ad (ADG-GoogleAds-Extra): it adapts the plain
// AdCallback / AdFullScreenContentCallback to the Google Mobile Ads callback types.
package com.socdm.d.adgeneration.extra.gad;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Ad {
    public static boolean getSupportExtraPackage() {
        return true;
    }

    public static InterstitialAdLoadCallback createAdCallback(AdCallback callback) {
        return new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                callback.onAdLoaded(ad);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                callback.onAdFailedToLoad(error.getCode(), error.getMessage());
            }
        };
    }

    public static FullScreenContentCallback createFullScreenContentCallback(AdFullScreenContentCallback callback) {
        return new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                callback.onAdShowedFullScreenContent();
            }

            @Override
            public void onAdImpression() {
                callback.onAdImpression();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onAdDismissedFullScreenContent();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                callback.onAdFailedToShowFullScreenContent(error.getCode(), error.getMessage());
            }
        };
    }
}
