package viet.dev.apps.hotgirlhd;

/**
 * Receives the photo pages that MainActivity loads or downloads for the photo grid.
 */
public interface PhotoListCallback {
    /** The batch download finished; the first page was reloaded. */
    void onDownloadComplete(LoadResult result);

    /** The next page of downloaded photos. */
    void onLoaded(LoadResult result);

    /** The first page, to be shown at position and offset. */
    void onPageLoaded(LoadResult result, int position, int offset);

    /** Newly downloaded photos appended after the ones shown. */
    void onNewPhotosLoaded(LoadResult result);

    void setLoading(boolean loading);

    void onLoadCancelled();

    /**
     * position is a place in the list as shown.
     */
    void onItemUpdated(int position);
}
