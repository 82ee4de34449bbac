package viet.dev.apps.hotgirlhd;

import java.util.List;

/**
 * What AdConfigManager.buildConfigList derives from a config: the items to save, the days since
 * install (launchCount), the config's banner, native, interstitial and rewarded ad lists (adKey,
 * adType, adDelay, adTimeout; JSON arrays) and whether all functions are enabled, which turns
 * hidden mode off (ignoreHidden).
 */
public class ParseResult {
    public final List<ConfigItem> items;
    public final int launchCount;
    public final String adKey;
    public final String adType;
    public final String adDelay;
    public final String adTimeout;
    public final boolean ignoreHidden;

    public ParseResult(List<ConfigItem> items, int launchCount, String adKey, String adType, String adDelay,
                       String adTimeout, boolean ignoreHidden) {
        this.items = items;
        this.launchCount = launchCount;
        this.adKey = adKey;
        this.adType = adType;
        this.adDelay = adDelay;
        this.adTimeout = adTimeout;
        this.ignoreHidden = ignoreHidden;
    }
}
