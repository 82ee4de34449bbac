package viet.dev.apps.hotgirlhd;

/**
 * A box whose content is read later: the data source and range that hold the content, and the
 * reader for its child boxes.
 */
public abstract class BaseBox {
    public BoxDataSource dataSource;
    /**
     * Byte offsets in dataSource that bound the content, read later from contentStart.
     */
    public long contentStart;
    public long contentEnd;
    public BoxReader boxReader;
}
