package viet.dev.apps.hotgirlhd;

/**
 * The config values AdConfigManager.buildConfigList reads; a config (ConfigBundle) supplies them
 * through its own getters.
 */
public interface ConfigFetcher {
    int getInt(PrefKey key);

    boolean getBool(PrefKey key);

    String getString(PrefKey key);

    /**
     * The fetch* defaults only forward to the get* methods, so overriding a getter changes both.
     */
    default int fetchInt(PrefKey key) {
        return getInt(key);
    }

    default boolean fetchBoolean(PrefKey key) {
        return getBool(key);
    }

    default String fetchString(PrefKey key) {
        return getString(key);
    }
}
