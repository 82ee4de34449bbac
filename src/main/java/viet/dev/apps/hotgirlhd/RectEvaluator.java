/*
 * Interpolates each edge linearly for Rect animations, truncating toward zero: a left edge going
 * from 0 to 100 at fraction 0.255 gives 25. With reusableRect set, every call mutates and returns
 * that one instance.
 */
package viet.dev.apps.hotgirlhd;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public class RectEvaluator implements TypeEvaluator<Rect> {

    public Rect reusableRect;

    @Override
    public Rect evaluate(float fraction, Rect startValue, Rect endValue) {
        int left = startValue.left + (int) ((endValue.left - startValue.left) * fraction);
        int top = startValue.top + (int) ((endValue.top - startValue.top) * fraction);
        int right = startValue.right + (int) ((endValue.right - startValue.right) * fraction);
        int bottom = startValue.bottom + (int) ((endValue.bottom - startValue.bottom) * fraction);

        // Without a reusable rect, each frame allocates a new Rect.
        if (reusableRect == null) {
            return new Rect(left, top, right, bottom);
        }

        reusableRect.set(left, top, right, bottom);

        return reusableRect;
    }
}
