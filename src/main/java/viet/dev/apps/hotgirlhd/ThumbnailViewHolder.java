package viet.dev.apps.hotgirlhd;

/**
 * An image page of the detail pager.
 */
public class ThumbnailViewHolder extends BindingViewHolder {
    /**
     * One holder per inflated item_detail_page.
     */
    public ThumbnailViewHolder(ThumbnailBinding binding) {
        super(binding);
    }
}
