package viet.dev.apps.hotgirlhd;

import android.content.SharedPreferences;

/**
 * One preference to store: a key and a typed value (BoolPref, IntPref, LongPref, FloatPref,
 * StringPref). PrefStore.put and putAll write items; lists of them collect what a flow saves at
 * once.
 */
public abstract class ConfigItem {
    public final String key;

    /**
     * The key is the preference name; two items with the same key overwrite each other in one
     * editor.
     */
    protected ConfigItem(String key) {
        this.key = key;
    }

    /** Puts the value into the editor under the key. */
    public abstract void putInto(SharedPreferences.Editor editor);
}
