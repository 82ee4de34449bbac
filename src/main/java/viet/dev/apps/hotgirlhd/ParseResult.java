package viet.dev.apps.hotgirlhd;

import java.util.List;

/**
 * What AdConfigManager.buildConfigList derives from a config: the items to save, the days since
 * install (launchCount), the config's banner, native, interstitial and rewarded ad lists (JSON
 * arrays) and whether all functions are enabled, which turns hidden mode off (ignoreHidden).
 */
public class ParseResult {
    public final List<ConfigItem> items;
    public final int launchCount;
    /**
     * Each list is a JSON array as text. An empty interstitial list makes
     * InterstitialPreloader.prepare skip the splash wait.
     */
    public final String bannerList;
    public final String nativeList;
    public final String intersList;
    public final String rewardList;
    public final boolean ignoreHidden;

    public ParseResult(List<ConfigItem> items, int launchCount, String bannerList, String nativeList,
                       String intersList, String rewardList, boolean ignoreHidden) {
        this.items = items;
        this.launchCount = launchCount;
        this.bannerList = bannerList;
        this.nativeList = nativeList;
        this.intersList = intersList;
        this.rewardList = rewardList;
        this.ignoreHidden = ignoreHidden;
    }
}
