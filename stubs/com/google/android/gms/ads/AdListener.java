// Stand-in for Google Mobile Ads' AdListener: how AdLoader reports a failed native load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
