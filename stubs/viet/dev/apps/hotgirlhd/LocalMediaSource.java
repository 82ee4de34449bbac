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

    /** Reads the whole file; returns its length in bytes, or -1 when it cannot be read. */
    public long load() {
        try (InputStream in = dataSourceFactory.open(entry.uri)) {
            long length = 0;
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                length += count;
            }
            return length;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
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
