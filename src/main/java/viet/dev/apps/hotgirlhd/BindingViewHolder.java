package viet.dev.apps.hotgirlhd;

/**
 * A row of any binding; callers cast the binding to the layout they inflated.
 */
public class BindingViewHolder extends BaseViewHolder<RootBinding> {
    /**
     * Accepts any binding; only the adapter that inflated it knows which layout it holds.
     */
    public BindingViewHolder(RootBinding binding) {
        super(binding);
    }
}
