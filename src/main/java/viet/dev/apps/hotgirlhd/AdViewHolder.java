package viet.dev.apps.hotgirlhd;

/**
 * An ad page of the detail pager.
 */
public class AdViewHolder extends BindingViewHolder {
    /**
     * Takes an AdHeaderBinding, so only item_detail_ad roots become ad pages.
     */
    public AdViewHolder(AdHeaderBinding binding) {
        super(binding);
    }
}
