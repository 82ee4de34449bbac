/*
 * Immutable holder for an opened stream and its content length, range support, gzip and last-part
 * flags.
 */
package viet.dev.apps.hotgirlhd;

import java.io.InputStream;

public final class StreamInfo {
    public final long contentLength;
    public final InputStream stream;
    public final boolean rangeSupported;
    public final boolean last;
    public final boolean gzipped;

    /**
     * The parameter order puts isGzipped before contentLength, which differs from the field order.
     */
    public StreamInfo(InputStream stream, boolean rangeSupported, boolean isGzipped, long contentLength, boolean last) {
        this.stream = stream;
        this.rangeSupported = rangeSupported;
        this.gzipped = isGzipped;
        this.contentLength = contentLength;
        this.last = last;
    }

    /**
     * Passes its arguments to the constructor in the same order.
     */
    public static StreamInfo create(InputStream stream, boolean rangeSupported, boolean isGzipped, long contentLength, boolean last) {
        return new StreamInfo(stream, rangeSupported, isGzipped, contentLength, last);
    }

    public final long getContentLength() {
        return contentLength;
    }

    public final InputStream getStream() {
        return stream;
    }

    public final boolean isRangeSupported() {
        return rangeSupported;
    }

    public final boolean isLast() {
        return last;
    }
    public final boolean isGzipped() {
        return gzipped;
    }
}
