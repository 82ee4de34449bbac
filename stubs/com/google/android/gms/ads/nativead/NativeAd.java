// Stand-in for Google Mobile Ads' NativeAd: a native ad from AdLoader. No ad server answers here, so a
// filled ad carries no text assets of its own (the getters answer null) and holds nothing to free.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
