package viet.dev.apps.hotgirlhd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A loaded native ad. It stays valid for an hour after loading; refreshable marks an ad shown
 * again in place of a fresh one, so its page is rebound once a fresh ad is ready.
 */
public class AdItem {
    public static final long VALID_MS = 60 * 60 * 1000L;

    public final NativeAd nativeAd;
    public final long loadTime;
    public boolean refreshable;

    public AdItem(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        // An ad's age counts from when this wrapper is made. AdManager makes the wrapper as the ad
        // arrives.
        this.loadTime = System.currentTimeMillis();
    }

    public boolean isExpired() {
        // The test is strictly greater, so an ad exactly VALID_MS (3,600,000 ms) old still counts
        // as valid.
        return System.currentTimeMillis() - loadTime > VALID_MS;
    }

    /**
     * The ad is on screen: the next ad is loaded in its place.
     */
    public void onShown() {
        AdManager.getInstance().loadAds();
    }

    /**
     * A new view of the ad (adg_native_ad) each call, so the ad can sit in more than one page. The
     * button keeps its own word when the ad has no call to action.
     */
    public View getView(Context context) {
        AdgNativeAdBinding binding = AdgNativeAdBinding.inflate(LayoutInflater.from(context));
        binding.tvTitle.setText(nativeAd.getHeadline());
        binding.tvBody.setText(nativeAd.getBody());
        // Without this check, setText(null) would clear the word the layout gives the button.
        if (nativeAd.getCallToAction() != null) {
            binding.btnCTA.setText(nativeAd.getCallToAction());
        }
        return binding.getRoot();
    }

    public void destroy() {
        // A destroyed ad must not be shown again. AdManager calls this when it frees ads.
        nativeAd.destroy();
    }
}
