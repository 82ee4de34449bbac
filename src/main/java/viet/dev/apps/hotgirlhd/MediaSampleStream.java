/*
 * Sample source contract: skip, read into a buffer, readiness check and error reporting.
 */
package viet.dev.apps.hotgirlhd;

import java.io.IOException;

public interface MediaSampleStream {
    int skip(long position);

    int read(MediaFormatHolder formatHolder, SampleBuffer buffer, int flags);

    void maybeThrowError() throws IOException;

    boolean isReady();
}
