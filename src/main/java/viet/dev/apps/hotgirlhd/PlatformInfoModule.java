package viet.dev.apps.hotgirlhd;

/**
 * Provides the platform info it was made with.
 */
public final class PlatformInfoModule implements ServiceProvider {
    public final PlatformInfo value;

    public PlatformInfoModule(PlatformInfo value) {
        this.value = value;
    }

    public final PlatformInfo platformInfo() {
        return value;
    }

    @Override
    public final Object get() {
        // The same object as platformInfo(), untyped for callers that know only ServiceProvider.
        return value;
    }
}
