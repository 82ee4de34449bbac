package viet.dev.apps.hotgirlhd;

/**
 * Result of a rewarded ad load. onAdFailed gets the unit that failed last, or null when no unit
 * could be requested.
 */
public interface AdLoadListener {
    void onAdFailed(RewardedAd ad);

    void onAdLoaded(RewardedAd ad);
}
