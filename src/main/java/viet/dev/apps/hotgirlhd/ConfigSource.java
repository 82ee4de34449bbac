package viet.dev.apps.hotgirlhd;

import org.json.JSONObject;

/**
 * One set of config values (the remote config, or a config file), read by PrefKey: each value
 * stands under its key's name; a missing value reads as 0, false or "".
 */
public abstract class ConfigSource implements ConfigFetcher {
    /**
     * Called on every read, so a replaced values object is seen at once.
     */
    protected abstract JSONObject getValues();

    public boolean has(PrefKey key) {
        return getValues().has(key.key);
    }

    @Override
    public String getString(PrefKey key) {
        return getValues().optString(key.key);
    }

    /**
     * The value under the key's name followed by suffix: ERC_BLACKLIST and "2" read
     * "erc_blacklist2".
     */
    public String getString(PrefKey key, String suffix) {
        return getValues().optString(key.key + suffix);
    }

    @Override
    public boolean getBool(PrefKey key) {
        // Accepts a JSON true or the string "true" in any case; anything else reads false.
        return getValues().optBoolean(key.key);
    }

    @Override
    public int getInt(PrefKey key) {
        // Numbers are truncated, so 2.9 reads 2; a missing or non-numeric value reads 0.
        return getValues().optInt(key.key);
    }

    public long getLong(PrefKey key) {
        return getValues().optLong(key.key);
    }

    public float getFloat(PrefKey key) {
        // A missing or non-numeric value reads 0.
        return (float) getValues().optDouble(key.key, 0);
    }
}
