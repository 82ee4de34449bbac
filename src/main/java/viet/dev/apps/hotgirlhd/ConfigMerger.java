package viet.dev.apps.hotgirlhd;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Joins the items derived from a config with the config's own values: every PrefKey the config
 * holds that no item saves is kept as the config gives it, typed by its name's ending (_BOOL,
 * _INT, _DOUBLE, else a string). A value that reads as 0, false or "" is left out, so a key keeps
 * its default instead.
 */
public class ConfigMerger {
    private static final ConfigMerger instance = new ConfigMerger();

    public static ConfigMerger getInstance() {
        return instance;
    }

    public List<ConfigItem> merge(ConfigSource config, List<ConfigItem> items) {
        // Works on a copy so the caller's list is left unchanged; the items come first and config
        // values are appended after them.
        List<ConfigItem> merged = new ArrayList<>(items);
        // Keys the items already save; config values never override them.
        HashSet<String> saved = new HashSet<>();
        for (ConfigItem item : items) {
            saved.add(item.key);
        }
        for (PrefKey key : PrefKey.values()) {
            if (saved.contains(key.key) || !config.has(key)) {
                continue;
            }
            // Suffixes are matched on the lowercase key name, for example "x_int".
            if (key.key.endsWith("_bool")) {
                // Only true is stored; false is left out like a missing value.
                if (config.getBool(key)) merged.add(new BoolPref(key, true));
            } else if (key.key.endsWith("_int")) {
                int value = config.getInt(key);
                if (value != 0) merged.add(new IntPref(key, value));
            } else if (key.key.endsWith("_double")) {
                // Read as a double and stored as a float, so precision beyond float is lost.
                float value = config.getFloat(key);
                if (value != 0) merged.add(new FloatPref(key, value));
            } else {
                String value = config.getString(key);
                if (!value.isEmpty()) merged.add(new StringPref(key, value));
            }
        }
        return merged;
    }
}
