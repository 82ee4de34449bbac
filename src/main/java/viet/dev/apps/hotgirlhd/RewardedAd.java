package viet.dev.apps.hotgirlhd;

/**
 * A rewarded ad of the app's reward list: the unit it came from and, once loaded, the SDK's ad.
 */
public class RewardedAd {
    public final AdNetworkItem unit;
    public final com.google.android.gms.ads.rewarded.RewardedAd ad;

    public RewardedAd(AdNetworkItem unit, com.google.android.gms.ads.rewarded.RewardedAd ad) {
        this.unit = unit;
        this.ad = ad;
    }
}
