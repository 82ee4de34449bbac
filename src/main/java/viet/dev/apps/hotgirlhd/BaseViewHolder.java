package viet.dev.apps.hotgirlhd;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row holding the binding of its layout.
 */
public class BaseViewHolder<B extends RootBinding> extends RecyclerView.ViewHolder {
    public final B binding;

    public BaseViewHolder(B binding) {
        // The row's item view is the binding's root, so the row and the binding share one view.
        super(binding.getRoot());
        this.binding = binding;
    }
}
