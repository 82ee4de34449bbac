package viet.dev.apps.hotgirlhd;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The recommended-apps list that the config saved, and the premium state.
 */
public final class ConfigManager2 {
    /**
     * Created lazily, under the class lock in getInstance.
     */
    private static ConfigManager2 instance;
    /**
     * Bound to the main looper, so the listener runs on the main thread even when fetchRcmApps is
     * called from a worker.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface RcmAppsListener {
        void onLoaded(ArrayList<RcmAppItem> apps);
    }

    public static synchronized ConfigManager2 getInstance() {
        if (instance == null) instance = new ConfigManager2();
        return instance;
    }

    /** The app has no billing, so no user is premium. */
    public boolean isPremium() {
        return false;
    }

    /**
     * Reads the saved ERC_LIST_RCM_APP_JS_ARR and hands the apps to the listener on the main
     * thread, later than this call; a malformed list gives the items read before the fault.
     */
    public void fetchRcmApps(RcmAppsListener listener) {
        // Filled before the post; on a parse error it keeps the items already read, and it stays
        // empty when nothing is saved.
        ArrayList<RcmAppItem> apps = new ArrayList<>();
        try {
            String json = PrefStore.getInstance().getConfigString(PrefKey.ERC_LIST_RCM_APP_JS_ARR);
            if (!TextUtils.isEmpty(json)) {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    apps.add(new RcmAppItem(array.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // post defers the call even on the main thread, so the listener never runs inside
        // fetchRcmApps.
        handler.post(() -> listener.onLoaded(apps));
    }
}
