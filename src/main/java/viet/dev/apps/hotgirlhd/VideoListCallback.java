package viet.dev.apps.hotgirlhd;

import java.util.ArrayList;

/**
 * Receives the video pages that MainActivity loads for the video list.
 */
public interface VideoListCallback {
    /** The first page of the current album, to be shown at position and offset. */
    void onPageLoaded(ArrayList<RcmRow> videos, int position, int offset);

    /** The next page of the current album. */
    void onVideosLoaded(ArrayList<RcmRow> videos);

    void onVideoChanged(int position);
}
