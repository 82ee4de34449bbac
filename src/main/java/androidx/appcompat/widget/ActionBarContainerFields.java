/*
 * Static getters that return a container's split and stacked flags and its three background
 * drawables, each read from the field at call time and handed back without checks.
 */
package androidx.appcompat.widget;

import android.graphics.drawable.Drawable;

/**
 * Reads the package-private background fields of an ActionBarContainer for code outside this
 * package (viet.dev.apps.hotgirlhd.ActionBarBackgroundDrawable).
 */
public final class ActionBarContainerFields {
    /**
     * A null container throws NullPointerException, since every getter here reads its field
     * directly.
     */
    public static boolean isSplit(ActionBarContainer container) {
        return container.mIsSplit;
    }

    public static boolean isStacked(ActionBarContainer container) {
        return container.mIsStacked;
    }

    public static Drawable background(ActionBarContainer container) {
        return container.mBackground;
    }

    public static Drawable stackedBackground(ActionBarContainer container) {
        return container.mStackedBackground;
    }

    public static Drawable splitBackground(ActionBarContainer container) {
        return container.mSplitBackground;
    }
}
