/*
 * Keeps one lazily made instance whose refresh interval is read from the store when that instance
 * is made.
 */
package viet.dev.apps.hotgirlhd;

/**
 * The config's banner list and how often a banner is refreshed, in milliseconds.
 */
public class BannerAdManager extends AdListManager {
    private static BannerAdManager instance;

    public long refreshInterval;

    private BannerAdManager() {
        super(PrefKey.ERC_LIST_BANNER_AD_JS_ARR, null);
        // The stored value is in seconds; multiplying by 1000L makes a long, so a stored 30 gives
        // 30000 ms.
        refreshInterval = PrefStore.getInstance().getInt(PrefKey.ERC_NUM_S_REFRESH_BANNER_INT) * 1000L;
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized BannerAdManager getInstance() {
        if (instance == null) {
            instance = new BannerAdManager();
        }
        return instance;
    }

    public boolean isRefreshIntervalChanged(long intervalMs) {
        return intervalMs != refreshInterval;
    }
}
