/*
 * A key and boolean value that writes itself into a SharedPreferences editor; the PrefKey
 * constructor takes that key's string.
 */
package viet.dev.apps.hotgirlhd;

import android.content.SharedPreferences;

public class BoolPref extends ConfigItem {
    public final boolean value;

    public BoolPref(String key, boolean value) {
        super(key);
        this.value = value;
    }

    public BoolPref(PrefKey key, boolean value) {
        this(key.key, value);
    }

    @Override
    public void putInto(SharedPreferences.Editor editor) {
        editor.putBoolean(key, value);
    }
}
