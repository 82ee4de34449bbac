package viet.dev.apps.hotgirlhd;

/**
 * One row of the Preference table: a key and its long value (null for none).
 */
public final class Preference {
    /**
     * The primary key and NOT NULL in the table, so each key has one row.
     */
    public final String key;
    /**
     * Null is kept as a NULL long_value, which the column allows.
     */
    public final Long longValue;

    public Preference(String key, Long longValue) {
        this.key = key;
        this.longValue = longValue;
    }
}
