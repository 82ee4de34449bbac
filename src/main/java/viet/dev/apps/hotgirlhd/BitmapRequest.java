package viet.dev.apps.hotgirlhd;

/**
 * An image source (URL, path, File or Uri) to decode for the page at position.
 */
public final class BitmapRequest {
    private final Object source;
    /**
     * Carried through so the decoded page's result can state the same position.
     */
    private final int position;

    public BitmapRequest(Object source, int position) {
        this.source = source;
        this.position = position;
    }

    public Object getSource() {
        return source;
    }

    public int getPosition() {
        return position;
    }
}
