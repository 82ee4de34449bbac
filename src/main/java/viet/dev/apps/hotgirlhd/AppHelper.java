package viet.dev.apps.hotgirlhd;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The hosts that data and photo paths are relative to: the config's ERC_URL_PHOTO_RCM_INFO_JS_ARR,
 * a JSON array of URL prefixes; a file's hostIndex picks one.
 */
public final class AppHelper {
    private static final AppHelper INSTANCE = new AppHelper();

    private String rcmInfoUrl;
    private JSONArray hosts;

    public static AppHelper getInstance() {
        return INSTANCE;
    }

    /** Loads the saved host list. */
    public static void init(Context context) {
        INSTANCE.load();
    }

    private void load() {
        setRcmInfoUrl(PrefStore.getInstance().getString(PrefKey.ERC_URL_PHOTO_RCM_INFO_JS_ARR));
    }

    public String getRcmInfoUrl() {
        // A null rcmInfoUrl means the list has not been read yet, or clear() has been called
        // since.
        if (rcmInfoUrl == null) load();
        return rcmInfoUrl;
    }

    public void setRcmInfoUrl(String json) {
        rcmInfoUrl = json;
        // hosts is reset first so that unreadable JSON leaves no list from before, and getHost
        // then gives "".
        hosts = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                hosts = new JSONArray(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /** The host at the index, "" when the list has none there. */
    public String getHost(int index) {
        if (rcmInfoUrl == null) load();
        // optString gives "" for an index past the end of the list.
        return hosts == null ? "" : hosts.optString(index);
    }

    /** Forgets the list read before, so the saved one is read again. */
    public void clear() {
        // The next getter call reads the store again.
        rcmInfoUrl = null;
        hosts = null;
    }
}
