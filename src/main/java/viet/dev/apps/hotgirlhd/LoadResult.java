package viet.dev.apps.hotgirlhd;

import java.util.ArrayList;

/**
 * A page of an album's photos as the grid and the pager show them: the photos, the same photos
 * with the list's ad placeholders and with the pager's ad placeholders (both null without ads).
 */
public class LoadResult {
    public ArrayList<PhotoItem> photos;
    public ArrayList<PhotoItem> photosWithListAds;
    public ArrayList<PhotoItem> photosWithInterstitialAds;
    /** True once the query ran past the album's last photo. */
    public boolean reachedEnd;
    /** How many photos a download added before this page was read. */
    public int downloadedCount;

    /**
     * Empty result: all lists null, so hasData is false and getItems returns null.
     */
    public LoadResult() {
    }

    public LoadResult(ArrayList<PhotoItem> photos, ArrayList<PhotoItem> photosWithListAds,
                      ArrayList<PhotoItem> photosWithInterstitialAds, boolean reachedEnd) {
        this.photos = photos;
        this.photosWithListAds = photosWithListAds;
        this.photosWithInterstitialAds = photosWithInterstitialAds;
        this.reachedEnd = reachedEnd;
    }

    public boolean hasData() {
        return photos != null && !photos.isEmpty();
    }

    /**
     * The photos with the pager's ad placeholders (interstitial) or the list's; the plain photos
     * when that list is missing or empty.
     */
    public ArrayList<PhotoItem> getItems(boolean interstitial) {
        ArrayList<PhotoItem> withAds = interstitial ? photosWithInterstitialAds : photosWithListAds;
        // An empty list with ads counts as missing, as when ads are off. The plain photos come
        // back instead, and they may themselves be null.
        return withAds != null && !withAds.isEmpty() ? withAds : photos;
    }
}
