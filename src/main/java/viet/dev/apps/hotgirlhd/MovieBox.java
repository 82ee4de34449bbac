/*
 * Records where a movie box's content lies in a data source without reading that content.
 */
package viet.dev.apps.hotgirlhd;

import java.io.IOException;
import java.nio.ByteBuffer;

public class MovieBox extends BaseBox  implements ContainedBox {

    public BoxContainer container;
    public final String type;

    public MovieBox(String boxType) {
        type = "moov";
    }

    @Override
    public final  void setContainer(BoxContainer boxContainer) {
        this.container  = boxContainer;

    }

    @Override
    public final String getType() {
        return type;
    }
    @Override
    public final void parse(BoxDataSource source, ByteBuffer byteBuffer, long size, BoxReader reader) throws IOException {
        source.position();
        byteBuffer.remaining();
        byteBuffer.remaining();
        this.dataSource = source;
        this.contentStart = source.position();
        source.seek(source.position() + size);
        this.contentEnd = source.position();
        this.boxReader = reader;
    }
}
