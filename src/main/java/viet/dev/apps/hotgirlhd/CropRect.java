package viet.dev.apps.hotgirlhd;

import android.graphics.Rect;

/**
 * The part of a full-size image, in its pixels, that is set as wallpaper.
 */
public final class CropRect {
    public final int left, top, right, bottom;

    public CropRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Makes a new Rect on every call, so callers may change it without touching this crop.
     */
    public Rect toRect() {
        return new Rect(left, top, right, bottom);
    }
}
