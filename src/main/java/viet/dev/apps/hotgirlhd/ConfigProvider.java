package viet.dev.apps.hotgirlhd;

/**
 * Provides the configuration object it was made with.
 */
public final class ConfigProvider implements ServiceProvider {
    public final Object value;

    public ConfigProvider(Object value) {
        this.value = value;
    }

    /**
     * provide() and get() return the same object given to the constructor.
     */
    public final Object provide() {
        return value;
    }

    @Override
    public final Object get() {
        return value;
    }
}
