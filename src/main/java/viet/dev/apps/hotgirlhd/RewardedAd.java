package viet.dev.apps.hotgirlhd;

/**
 * A loaded rewarded ad of the app's reward list: the SDK's ad.
 */
public class RewardedAd {
    /**
     * The SDK's own ad, kept as given; this class adds nothing.
     */
    public final com.google.android.gms.ads.rewarded.RewardedAd ad;

    public RewardedAd(com.google.android.gms.ads.rewarded.RewardedAd ad) {
        this.ad = ad;
    }
}
