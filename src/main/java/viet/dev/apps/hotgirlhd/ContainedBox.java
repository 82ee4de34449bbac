package viet.dev.apps.hotgirlhd;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A box of a given type that lies inside a container and parses its content from a data source.
 */
public interface ContainedBox {
    /**
     * Tells the box which container holds it before or while it is parsed.
     */
    void setContainer(BoxContainer boxContainer);

    String getType();

    /**
     * Parses the box whose header is in byteBuffer and whose content of the given size follows
     * at the source's position.
     */
    void parse(BoxDataSource source, ByteBuffer byteBuffer, long size, BoxReader reader) throws IOException;
}
