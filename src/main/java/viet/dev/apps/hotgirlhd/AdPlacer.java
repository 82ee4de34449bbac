package viet.dev.apps.hotgirlhd;

/**
 * Places ads in a list as it is built: the first ad at list index startIndex, then one after
 * every interval entries. Ads are numbered in a ring of adCount (getNativeAdCount()), and each
 * ad entry carries its number as adPosition. Example with start 2, interval 3: ads at indexes 2,
 * 6, 10, ...
 */
public class AdPlacer {
    public final int startIndex;
    public final int interval;
    public final int adCount;
    /** Entries in the list so far. */
    public int index;
    /** Number of the last ad placed; -1 before the first. */
    public int lastAd = -1;

    /**
     * A placer for the photo grid (native grid settings) or, with detail, for the detail pager
     * (native detail settings), standing at list index index. It places nothing while native ads
     * are disabled.
     */
    public AdPlacer(int index, boolean detail) {
        AdConfigManager config = AdConfigManager.getInstance();
        this.index = index;
        startIndex = detail ? config.getNativeDetailStartIndex() : config.getNativeGridStartIndex();
        interval = detail ? config.getNativeDetailCount() : config.getNativeGridCount();
        adCount = config.isNativeAdDisabled() ? 0 : config.getNativeAdCount();
    }

    /**
     * Counts one item appended to the list and returns the number of the ad to append after it,
     * or -1 for none.
     */
    public int nextAdPosition() {
        // The appended item is counted first, so an ad can fall right after it.
        index++;
        return placeAd();
    }

    /**
     * Called for the entries of an existing list from its end backward; true at an ad entry,
     * whose number the next ad follows.
     */
    public boolean isKnownAd(boolean isAd, int adPosition) {
        // Each ad entry found overwrites lastAd, so the caller's scan should stop at the first ad
        // from the end.
        if (isAd) {
            lastAd = adPosition;
        }
        return isAd;
    }

    /**
     * Moves the placer to the end of an existing list of size entries and returns the number of
     * the ad due there, or -1 for none.
     */
    public int resumeAdPosition(int size) {
        // Returns -1 when size is not a slot that an ad is due at.
        index = size;
        return placeAd();
    }

    private int placeAd() {
        // Each ad takes up a list index too, so slots are interval + 1 apart. With start 2 and
        // interval 3, the slots are 2, 6, 10. adCount <= 0 also keeps the modulo below from
        // dividing by zero.
        if (adCount <= 0 || index < startIndex || (index - startIndex) % (interval + 1) != 0) {
            return -1;
        }
        // Counts the ad entry itself.
        index++;
        // Ad numbers wrap around. With adCount 3, the ads are numbered 0, 1, 2, 0, 1 and so on.
        lastAd = (lastAd + 1) % adCount;
        return lastAd;
    }
}
