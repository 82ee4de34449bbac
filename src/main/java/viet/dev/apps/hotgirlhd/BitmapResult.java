package viet.dev.apps.hotgirlhd;

import android.graphics.Bitmap;

/**
 * A page's thumbnail and its blurred background, with the sizes of the thumbnail strip around
 * it: the frame's width and height, and the width and outer margin of the shades on each side.
 */
public final class BitmapResult {
    /**
     * Every field is final and set only in the constructor, so a finished result can be handed
     * between threads as it is.
     */
    private final Bitmap thumb;
    private final Bitmap background;
    private final int position;
    private final int frameWidth;
    private final int height;
    private final int shadeWidth;
    private final int shadeMargin;

    /**
     * Arguments follow the field order: height comes before shadeWidth, and shadeMargin comes
     * last.
     */
    public BitmapResult(Bitmap thumb, Bitmap background, int position, int frameWidth, int height, int shadeWidth, int shadeMargin) {
        this.thumb = thumb;
        this.background = background;
        this.position = position;
        this.frameWidth = frameWidth;
        this.height = height;
        this.shadeWidth = shadeWidth;
        this.shadeMargin = shadeMargin;
    }

    public Bitmap getThumb() {
        return thumb;
    }

    public Bitmap getBackground() {
        return background;
    }

    public int getPosition() {
        return position;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getHeight() {
        return height;
    }

    public int getShadeWidth() {
        return shadeWidth;
    }

    public int getShadeMargin() {
        return shadeMargin;
    }
}
