package viet.dev.apps.hotgirlhd;

/**
 * Stores long values by key in the Preference table.
 */
public interface PreferenceDao {
    /** Stores the preference, replacing the value of its key. */
    void insert(Preference preference);

    /** The value stored under the key, or null. */
    Long getLongValue(String key);
}
