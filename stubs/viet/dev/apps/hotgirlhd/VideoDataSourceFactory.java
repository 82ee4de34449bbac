// Stand-in for ExoPlayer's DefaultDataSourceFactory, which is not served here: opens the bytes of a
// media address (file or content uri) through the context's content resolver.
package viet.dev.apps.hotgirlhd;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class VideoDataSourceFactory {
    public final Context context;

    public VideoDataSourceFactory(Context context, String userAgent) {
        this.context = context;
    }

    /**
     * Content resolver only; ExoPlayer also reads http.
     */
    public InputStream open(Uri uri) throws IOException {
        return context.getContentResolver().openInputStream(uri);
    }
}
