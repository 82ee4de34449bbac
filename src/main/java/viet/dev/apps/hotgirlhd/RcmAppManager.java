package viet.dev.apps.hotgirlhd;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import viet.dev.apps.hotgirlhd.app.MyApplication;

/**
 * The recommended apps list of the config (ERC_LIST_RCM_APP_JS_ARR), a JSON array of objects
 * naming each app's "package".
 */
public class RcmAppManager {
    private static RcmAppManager instance;

    /**
     * Created on first use. synchronized, so concurrent first calls get the same instance.
     */
    public static synchronized RcmAppManager getInstance() {
        if (instance == null) {
            instance = new RcmAppManager();
        }
        return instance;
    }

    /**
     * The list to save: the entries whose app is neither this one nor installed already. Null,
     * so nothing is saved, when the list is empty or unreadable.
     */
    public String processAppList(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray apps = new JSONArray(json);
            JSONArray result = new JSONArray();
            Context context = MyApplication.getAppContext();
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.optJSONObject(i);
                // Array entries that are not objects are dropped. A missing package is checked as
                // an empty string.
                if (app != null && !isInstalled(context, app.optString("package"))) {
                    result.put(app);
                }
            }
            // The kept entries stay in their original order.
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isInstalled(Context context, String packageName) {
        // This app counts as installed, so it is never recommended to itself.
        if (packageName.equals(context.getPackageName())) {
            return true;
        }
        try {
            // Flags 0: only whether the package exists matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
