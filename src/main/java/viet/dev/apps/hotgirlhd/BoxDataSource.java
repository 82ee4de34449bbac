package viet.dev.apps.hotgirlhd;

import java.io.IOException;
import java.nio.channels.SeekableByteChannel;

/**
 * The channel that boxes are read from, with its read position.
 */
public class BoxDataSource {
    private final SeekableByteChannel channel;

    public BoxDataSource(SeekableByteChannel channel) {
        this.channel = channel;
    }

    public long position() throws IOException {
        return channel.position();
    }

    public void seek(long position) throws IOException {
        // Seeking reads nothing. A position past the end is allowed, and a read there reports end
        // of stream.
        channel.position(position);
    }
}
