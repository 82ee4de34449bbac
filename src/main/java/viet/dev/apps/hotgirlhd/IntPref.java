package viet.dev.apps.hotgirlhd;

import android.content.SharedPreferences;

public class IntPref extends ConfigItem {
    public final int value;

    public IntPref(String key, int value) {
        super(key);
        this.value = value;
    }

    public IntPref(PrefKey key, int value) {
        this(key.key, value);
    }

    @Override
    public void putInto(SharedPreferences.Editor editor) {
        editor.putInt(key, value);
    }
}
