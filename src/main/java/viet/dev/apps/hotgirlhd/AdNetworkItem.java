package viet.dev.apps.hotgirlhd;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One unit of an ad list from the config: the network that serves it and its unit id. A list is
 * a JSON array of objects such as {"network":"admob","id":"ca-app-pub-1/2"}.
 */
public class AdNetworkItem {
    public final String network;
    public final String id;

    public AdNetworkItem(String network, String id) {
        this.network = network;
        this.id = id;
    }

    /**
     * An empty or unreadable list gives no units; entries without a network are left out.
     */
    public static ArrayList<AdNetworkItem> parseList(String json) {
        ArrayList<AdNetworkItem> items = new ArrayList<>();
        // A null or empty string gives an empty list without any parsing.
        if (TextUtils.isEmpty(json)) {
            return items;
        }
        try {
            // Unreadable JSON throws here, before any entry is added, so the catch returns an
            // empty list.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                // optString returns "" for a missing key, so entries without a network are
                // skipped. A missing id becomes "", which AdIdChecker rejects.
                if (obj != null && !TextUtils.isEmpty(obj.optString("network"))) {
                    items.add(new AdNetworkItem(obj.optString("network"), obj.optString("id")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    public boolean isAdMob() {
        // Putting the constant first handles a null network. Case is ignored, so "AdMob" also
        // matches.
        return "admob".equalsIgnoreCase(network);
    }

    public boolean isFacebook() {
        return "facebook".equalsIgnoreCase(network);
    }

    public boolean isAppLovin() {
        return "applovin".equalsIgnoreCase(network);
    }

    public boolean isUnity() {
        return "unity".equalsIgnoreCase(network);
    }
}
