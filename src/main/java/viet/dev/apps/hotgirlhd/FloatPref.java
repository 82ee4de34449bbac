package viet.dev.apps.hotgirlhd;

import android.content.SharedPreferences;

public class FloatPref extends ConfigItem {
    public final float value;

    public FloatPref(PrefKey key, float value) {
        super(key.key);
        this.value = value;
    }

    @Override
    public void putInto(SharedPreferences.Editor editor) {
        editor.putFloat(key, value);
    }
}
