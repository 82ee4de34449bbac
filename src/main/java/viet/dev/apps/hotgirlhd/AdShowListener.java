package viet.dev.apps.hotgirlhd;

/**
 * What a shown rewarded ad reports: onRewarded when the user earned the reward, then
 * onDismissed, whose success tells whether the reward was earned.
 */
public interface AdShowListener {
    void onRewarded();

    /**
     * success is false when onRewarded was not called before this.
     */
    void onDismissed(boolean success);
}
