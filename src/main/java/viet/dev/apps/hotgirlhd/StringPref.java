/*
 * One string config entry, a key with its value, put into a SharedPreferences editor; putInto does
 * not commit or apply, so the caller must.
 */
package viet.dev.apps.hotgirlhd;

import android.content.SharedPreferences;

public class StringPref extends ConfigItem {
    public final String value;

    public StringPref(String key, String value) {
        super(key);
        this.value = value;
    }

    public StringPref(PrefKey key, String value) {
        this(key.key, value);
    }

    @Override
    public void putInto(SharedPreferences.Editor editor) {
        editor.putString(key, value);
    }
}
