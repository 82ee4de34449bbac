/*
 * LinearLayoutManager whose smoothScrollToPosition runs a LinearSmoothScroller with a custom
 * speed, then starts it toward the target position.
 */
package viet.dev.apps.hotgirlhd;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothLinearLayoutManager
        extends LinearLayoutManager {

    public SmoothLinearLayoutManager(Context context, int orientation,
                               boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 100 ms per inch of travel, four times slower than the library default of 25; at
                // 400 dpi each pixel takes 0.25 ms, so a 1000 px scroll lasts about 250 ms.
                return 100f / displayMetrics.densityDpi;
            }

        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
