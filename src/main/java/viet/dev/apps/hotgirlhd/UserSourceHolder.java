package viet.dev.apps.hotgirlhd;

/**
 * Provides the user's config store it was made with.
 */
public final class UserSourceHolder implements ServiceProvider {
    public final ConfigStore value;

    public UserSourceHolder(ConfigStore value) {
        this.value = value;
    }

    public final ConfigStore getConfigStore() {
        return value;
    }

    /**
     * Returns the same store as getConfigStore(), never a new one.
     */
    @Override
    public final Object get() {
        return value;
    }
}
