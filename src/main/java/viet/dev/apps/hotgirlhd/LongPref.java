/*
 * A long config value that PrefStore stages into a preferences edit under its key.
 */
package viet.dev.apps.hotgirlhd;

import android.content.SharedPreferences;

public class LongPref extends ConfigItem {
    public final long value;

    public LongPref(String key, long value) {
        super(key);
        this.value = value;
    }

    @Override
    public void putInto(SharedPreferences.Editor editor) {
        // Only stages the value; the caller's editor applies it.
        editor.putLong(key, value);
    }
}
