package viet.dev.apps.hotgirlhd;

/**
 * Outcome of a rewarded unlock offer: onUnlock after the reward was earned, onCancel when the
 * user declined the offer.
 */
public interface RewardCallback {
    void onUnlock();

    void onCancel();
}
