package viet.dev.apps.hotgirlhd;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Side padding for a ViewPager2, so that the neighbouring pages show at the edges.
 */
public final class PaddingHelper {
    private PaddingHelper() {
    }

    /**
     * Pads the pager's inner list by left and right pixels; the list does not clip to the padding,
     * so the pages beside the current one stay visible there.
     */
    public static void setPadding(ViewPager2 pager, int left, int right) {
        // The cast relies on the ViewPager2 keeping its RecyclerView as child 0; it throws
        // otherwise.
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        list.setPadding(left, 0, right, 0);
        list.setClipToPadding(false);
    }
}
