// Stand-in for the AdGeneration AdMob extra package's AdFullScreenContentCallback: what a shown
// interstitial reports, as plain values.
package com.socdm.d.adgeneration.extra.gad;

public interface AdFullScreenContentCallback {
    void onAdShowedFullScreenContent();

    void onAdImpression();

    void onAdDismissedFullScreenContent();

    void onAdFailedToShowFullScreenContent(int code, String message);
}
