/*
 * Scales the whole view, not the image inside it, between 1x and 4x as two fingers pinch, pivoting
 * on the gesture's focus point. The scale detector made in the constructor gets every touch event,
 * and resetZoom puts both axes back to 1.
 */
package viet.dev.apps.hotgirlhd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of the full-size preview: pinch to zoom in around the fingers, resetZoom to fit again.
 */
public class ZoomImageView extends AppCompatImageView {
    private final ScaleGestureDetector scaleDetector;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies the current scale by this step's factor and clamps the result to 1–4.
                // At 3.5 with a factor of 1.5, the 5.25 becomes 4; at 1.2 with 0.5, the 0.6
                // becomes 1.
                float scale = Math.max(1f, Math.min(getScaleX() * detector.getScaleFactor(), 4f));
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true claims every touch, so the detector keeps getting the gesture's later
        // events.
        return true;
    }

    public void resetZoom() {
        setScaleX(1f);
        setScaleY(1f);
    }
}
