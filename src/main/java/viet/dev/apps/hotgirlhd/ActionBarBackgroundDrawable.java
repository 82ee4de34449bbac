/*
 * Wraps an action bar container as a Drawable whose drawing and outline come from background
 * drawables that ActionBarContainerFields reads from that container on every call. The container's
 * split and stacked state at call time decides which of those drawables are used. Alpha and color
 * filter calls have no effect here.
 */
package viet.dev.apps.hotgirlhd;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarContainerFields;

public class ActionBarBackgroundDrawable extends Drawable {
    public final ActionBarContainer container;

    public static class OutlineCompat {
        public static void applyOutline(Drawable drawable, Outline outline) {
            drawable.getOutline(outline);
        }
    }

    public ActionBarBackgroundDrawable(ActionBarContainer actionBarContainer) {
        this.container = actionBarContainer;
    }

    /**
     * Split mode draws only the split background, then returns. Otherwise the normal background is
     * drawn first and the stacked background second, so the stacked one paints over it. Each
     * drawable is skipped when null.
     */
    @Override
    public void draw(Canvas canvas) {
        ActionBarContainer actionBarContainer = this.container;
        if (ActionBarContainerFields.isSplit(actionBarContainer)) {
            Drawable drawable = ActionBarContainerFields.splitBackground(actionBarContainer);
            if (drawable != null) {
                drawable.draw(canvas);
                return;
            }
            return;
        }
        Drawable background = ActionBarContainerFields.background(actionBarContainer);
        if (background != null) {
            background.draw(canvas);
        }
        Drawable stackedBackground = ActionBarContainerFields.stackedBackground(actionBarContainer);
        if (stackedBackground != null && ActionBarContainerFields.isStacked(actionBarContainer)) {
            stackedBackground.draw(canvas);
        }
    }

    /**
     * The outline follows the same split rule as draw. It is taken from the split background or
     * from the normal background, never from the stacked one. When the chosen drawable is null,
     * the outline is left as passed in.
     */
    @Override
    public void getOutline(Outline outline) {
        ActionBarContainer actionBarContainer = this.container;
        if (ActionBarContainerFields.isSplit(actionBarContainer)) {
            if (ActionBarContainerFields.splitBackground(actionBarContainer) != null) {
                OutlineCompat.applyOutline(ActionBarContainerFields.splitBackground(actionBarContainer), outline);
            }
        } else if (ActionBarContainerFields.background(actionBarContainer) != null) {
            OutlineCompat.applyOutline(ActionBarContainerFields.background(actionBarContainer), outline);
        }
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
