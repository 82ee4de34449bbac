package viet.dev.apps.hotgirlhd;

/**
 * The ad formats the app shows.
 */
public enum AdFormat {
    /**
     * The constants carry no fields; each format is only a name.
     */
    BANNER,
    INTERSTITIAL,
    REWARDED,
    NATIVE
}
