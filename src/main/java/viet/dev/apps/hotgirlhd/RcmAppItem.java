package viet.dev.apps.hotgirlhd;

import org.json.JSONObject;

/**
 * One recommended app from the config's list: its store package and its name.
 */
public class RcmAppItem {
    public final String packageName;
    public final String name;

    public RcmAppItem(JSONObject json) {
        packageName = json.optString("package");
        // Without a name the package name is used. A missing package gives an empty string.
        name = json.optString("name", packageName);
    }
}
