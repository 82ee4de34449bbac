package viet.dev.apps.hotgirlhd;

/**
 * Watches a client on behalf of one listener binding.
 */
public final class BindingObserver {
    /**
     * Final: one observer belongs to one binding for its whole life.
     */
    public final ListenerBinding binding;

    public BindingObserver(ListenerBinding binding) {
        this.binding = binding;
    }
}
