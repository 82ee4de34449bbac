// Stand-in for ExoPlayer's ProgressiveMediaSource, which is not served here: one media file read
// through a data source.
package viet.dev.apps.hotgirlhd;

import java.io.InputStream;

public final class LocalMediaSource {
    public final VideoDataSourceFactory dataSourceFactory;
    public final MediaEntry entry;

    private LocalMediaSource(VideoDataSourceFactory dataSourceFactory, MediaEntry entry) {
        this.dataSourceFactory = dataSourceFactory;
        this.entry = entry;
    }

    /** True when the file opens and has at least one byte. */
    public boolean isReadable() {
        // Reads one byte only; ExoPlayer parses the container and fails corrupt files.
        try (InputStream in = dataSourceFactory.open(entry.uri)) {
            return in.read() != -1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static final class Factory {
        public final VideoDataSourceFactory dataSourceFactory;

        public Factory(VideoDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public LocalMediaSource createMediaSource(MediaEntry entry) {
            return new LocalMediaSource(dataSourceFactory, entry);
        }
    }
}
