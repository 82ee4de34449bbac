// Stand-in for the AdGeneration AdMob extra package's AdCallback: the load results of an interstitial,
// as plain values.
package com.socdm.d.adgeneration.extra.gad;

public interface AdCallback {
    void onAdLoaded(Object ad);

    void onAdFailedToLoad(int code, String message);
}
