/*
 * View holder for a photo item that hands its binding straight to BaseViewHolder.
 */
package viet.dev.apps.hotgirlhd;

public class ModelHolder extends BaseViewHolder<ItemPhotoBinding> {
    public ModelHolder(ItemPhotoBinding binding) {
        super(binding);
    }
}
