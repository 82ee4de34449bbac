package viet.dev.apps.hotgirlhd;

/**
 * How a bitmap is made: the size it is decoded or scaled to (0 leaves that side free) and the
 * radius of its rounded corners (0 for square corners).
 */
public class BitmapOptions {
    public int width;
    public int height;
    /**
     * Corner radius in pixels of the made bitmap; corners are rounded only when it is above 0.
     */
    public int radius;
}
