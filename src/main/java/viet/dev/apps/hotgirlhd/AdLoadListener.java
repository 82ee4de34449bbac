package viet.dev.apps.hotgirlhd;

/**
 * Result of a rewarded ad load. onAdFailed gets null.
 */
public interface AdLoadListener {
    /**
     * The argument is null here, so do not dereference it.
     */
    void onAdFailed(RewardedAd ad);

    void onAdLoaded(RewardedAd ad);
}
