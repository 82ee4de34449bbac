package viet.dev.apps.hotgirlhd;

/**
 * Provides the delegate service it was made with.
 */
public final class DelegateModule {
    public final DelegateService delegate;

    public DelegateModule(DelegateService delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns the same delegate on every call, typed as Object.
     */
    public final Object provideDelegate() {
        return delegate;
    }
}
