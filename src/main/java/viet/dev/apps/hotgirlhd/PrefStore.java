package viet.dev.apps.hotgirlhd;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Collection;

import viet.dev.apps.hotgirlhd.app.MyApplication;

/**
 * The app's preferences: one SharedPreferences file (named after the package, the file
 * MyApplication keeps its user id in) holding the saved config values under PrefKey's keys and the
 * app's own keys. A missing value reads as the default given, else 0, false or null. The several
 * reader names the callers use all reach getInt, getLong, getFloat, getBoolean and getString.
 */
public final class PrefStore {
    /**
     * Created eagerly and holding no state, so every read goes straight to the file.
     */
    private static final PrefStore INSTANCE = new PrefStore();

    public static PrefStore getInstance() {
        return INSTANCE;
    }

    private PrefStore() {
    }

    // Looked up on each call, so the store always follows the current application.
    private SharedPreferences prefs() {
        Context context = MyApplication.getAppContext();
        // The file name must stay the package name: renaming it would lose every saved value, the
        // user id included.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    // --- readers by name ---

    public int getInt(String key, int defaultValue) {
        // Throws ClassCastException when key holds another type, such as a value once saved with
        // putLong.
        return prefs().getInt(key, defaultValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public int getIntWithDefault(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLongWithDefault(String key, long defaultValue) {
        return getLong(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return prefs().getFloat(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBooleanByName(String key) {
        return getBoolean(key, false);
    }

    public boolean getFlag(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public boolean getFlag(String key) {
        return getBoolean(key, false);
    }

    /** True when the flag is stored as true (a flag stored false counts as not set). */
    public boolean hasFlag(String key) {
        // A missing key and a stored false read alike; for config keys, hasKey tells them apart.
        return getBoolean(key, false);
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    // --- readers by config key ---

    public int getIntOrDefault(PrefKey key, int defaultValue) {
        return getInt(key.key, defaultValue);
    }

    public int getInt(PrefKey key) {
        return getInt(key.key, 0);
    }

    public int getIntValue(PrefKey key) {
        return getInt(key);
    }

    public int getConfigInt(PrefKey key) {
        return getInt(key);
    }

    public float getFloat(PrefKey key) {
        return getFloat(key.key, 0f);
    }

    public float getConfigFloat(PrefKey key) {
        return getFloat(key);
    }

    public boolean getBooleanOrDefault(PrefKey key, boolean defaultValue) {
        return getBoolean(key.key, defaultValue);
    }

    public boolean getBoolean(PrefKey key) {
        return getBoolean(key.key, false);
    }

    public boolean getBoolValue(PrefKey key) {
        return getBoolean(key);
    }

    public boolean getConfigBool(PrefKey key) {
        return getBoolean(key);
    }

    public String getString(PrefKey key) {
        // Null when missing, so callers must handle null.
        return getString(key.key, null);
    }

    public String getConfigString(PrefKey key) {
        return getString(key);
    }

    public boolean hasKey(PrefKey key) {
        // True even when the stored value is false or 0, unlike the getters.
        return prefs().contains(key.key);
    }

    // --- writers ---

    /** Writes all items in one edit. */
    public void putAll(Collection<? extends ConfigItem> items) {
        SharedPreferences.Editor editor = prefs().edit();
        for (ConfigItem item : items) {
            // Items go in order, so a key written twice keeps the later value.
            item.putInto(editor);
        }
        // apply writes in the background: reads in this process see the values at once, but a
        // crash right after may lose them.
        editor.apply();
    }

    public void putAll(ConfigItem... items) {
        putAll(Arrays.asList(items));
    }

    public void put(ConfigItem item) {
        // Each single put is its own edit; values that belong together should go through putAll.
        putAll(item);
    }

    public void putInt(String key, int value) {
        put(new IntPref(key, value));
    }

    public void setInt(String key, int value) {
        putInt(key, value);
    }

    public void putLong(String key, long value) {
        put(new LongPref(key, value));
    }

    public void setLong(String key, long value) {
        putLong(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(new BoolPref(key, value));
    }

    public void putFlag(String key, boolean value) {
        putBoolean(key, value);
    }

    public void putString(String key, String value) {
        put(new StringPref(key, value));
    }
}
