package viet.dev.apps.hotgirlhd;

/**
 * Hands out one dependency on each get() call. The one provider shape: InstanceProvider, ValueProvider,
 * ServiceProvider and ValueFactory are this interface under the names their callers use.
 */
public interface Provider {
    /**
     * Each call may hand out a new object or a shared one, as the implementation decides.
     */
    Object get();
}
