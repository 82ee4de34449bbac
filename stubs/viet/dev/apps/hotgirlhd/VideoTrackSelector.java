// Stand-in for ExoPlayer's DefaultTrackSelector, which is not served here. The stand-in player
// plays the single track of a local file, so there is nothing to choose between.
package viet.dev.apps.hotgirlhd;

import android.content.Context;

public final class VideoTrackSelector {
    public VideoTrackSelector(Context context) {
    }
}
