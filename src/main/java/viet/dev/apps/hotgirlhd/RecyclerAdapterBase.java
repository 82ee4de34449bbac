package viet.dev.apps.hotgirlhd;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import viet.dev.apps.hotgirlhd.activities.MainActivity;

/**
 * Adapter of a thumbnail grid: holds the items, lets wide items span the whole row, and keeps the
 * size the thumbnails are decoded at.
 */
public abstract class RecyclerAdapterBase<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MainActivity activity;
    public final RecyclerView recyclerView;
    public final ArrayList<T> items = new ArrayList<>();
    public final BitmapOptions imageOptions = new BitmapOptions();

    /**
     * The grid must already have its layout manager (setupRecyclerView). Thumbnails are decoded at
     * the cell size, or half of it without highQuality; rounded gives them rounded corners.
     */
    public RecyclerAdapterBase(MainActivity activity, RecyclerView recyclerView, boolean rounded, boolean highQuality) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        // The layout manager must already be a GridLayoutManager; otherwise the cast fails.
        int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
        int scale = highQuality ? 1 : 2;
        // A 1080-pixel-wide screen with 3 spans gives 360 pixels, or 180 without highQuality.
        imageOptions.width = ScreenMetrics.getInstance().getScreenSize(activity).x / spanCount / scale;
        imageOptions.height = activity.getResources().getDimensionPixelSize(R.dimen.list_item_h) / scale;
        // A radius of 0 gives square corners.
        imageOptions.radius = rounded ? activity.getResources().getDimensionPixelSize(R.dimen.list_item_radius) : 0;
    }

    public static GridLayoutManager setupRecyclerView(MainActivity activity, RecyclerView recyclerView, RecyclerView.OnScrollListener scrollListener) {
        GridLayoutManager layoutManager = new GridLayoutManager(activity, activity.getResources().getInteger(R.integer.grid_span));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        return layoutManager;
    }

    public abstract int getItemViewType(T item);

    /** A wide item takes the whole row. */
    public abstract boolean isWide(T item);

    /** Called whenever the adapter receives items. */
    public void onItemsAvailable() {
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(getItemAt(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItemAt(int position) {
        return items.get(position);
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the span count at each call, so a wide item still fills the row after the
                // count changes.
                return isWide(getItemAt(position)) ? ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount() : 1;
            }
        };
    }

    /** Shows the items, scrolled so that position sits offset pixels below the top. */
    public void setData(ArrayList<T> list, int position, int offset) {
        // Copies the list's items, so later changes to list do not reach the adapter.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
        // The position is clamped to the last item: position 50 with 20 items scrolls to 19. An
        // empty list neither calls onItemsAvailable nor scrolls.
        if (!items.isEmpty()) {
            onItemsAvailable();
            ((GridLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(Math.min(position, items.size() - 1), offset);
        }
    }

    public void appendData(ArrayList<T> list) {
        // Taken before addAll, so only the new range is announced and existing cells are not
        // rebound.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
        // Also runs when list is empty but earlier items remain.
        if (!items.isEmpty()) {
            onItemsAvailable();
        }
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    public void updateItem(int position) {
        notifyItemChanged(position);
    }
}
