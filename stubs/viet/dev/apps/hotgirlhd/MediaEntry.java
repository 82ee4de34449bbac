// Stand-in for ExoPlayer's MediaItem, which is not served here: the address of one media file.
package viet.dev.apps.hotgirlhd;

import android.net.Uri;

public final class MediaEntry {
    public final Uri uri;

    private MediaEntry(Uri uri) {
        this.uri = uri;
    }

    public static MediaEntry fromUri(Uri uri) {
        return new MediaEntry(uri);
    }
}
