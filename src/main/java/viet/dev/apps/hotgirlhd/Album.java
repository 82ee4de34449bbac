/*
 * Describes one album of photo files with its download limits and version counters. It is built as
 * the default collection, from a JSON description, or by clone.
 */
package viet.dev.apps.hotgirlhd;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Album {
    public int id;
    public int type = -1;
    public int countLogin = 0;
    public int latestVersion;
    public HashMap<Integer, ArrayList<PhotoFile>> itemsByLevel;
    public int numDf = 10;
    public String name;
    public String dataName;
    public int dlMore = 0;
    public int dlDaily = 0;
    public int numDLAtOnce = 0;
    public int maxDaily = 0;
    public int loadedCount = 0;
    public int version = -1;

    /**
     * Copies every field, but itemsByLevel is assigned by reference, so the clone and the original
     * share one map and its lists.
     */
    @Override
    public Album clone() {
        Album am = new Album();

        am.id = id;
        am.dataName = dataName;
        am.name = name;
        am.type = type;
        am.countLogin = countLogin;
        am.latestVersion = latestVersion;
        am.itemsByLevel = itemsByLevel;
        am.loadedCount = loadedCount;
        am.version = version;
        am.numDf = numDf;
        am.dlMore = dlMore;
        am.dlDaily = dlDaily;
        am.numDLAtOnce = numDLAtOnce;
        am.maxDaily = maxDaily;
        return am;
    }

    public String getPrefSuffix() {
        return id + "";
    }

    /**
     * A version of -1 means unset and maps to 0; for example, -1 gives 0 and 3 gives 3.
     */
    public int getSafeIndex() {
        return (version == -1) ? 0 : version;
    }

    /**
     * Only id, countLogin and version are compared; differences in name, limits or items are
     * ignored.
     */
    public boolean differsFrom(Album other) {
        return id != other.id
                || countLogin != other.countLogin
                || version != other.version;
    }

    public boolean isSingle() {
        return id == 1;
    }

    public boolean isSupportedType() {
        return (type == 1 || type == 2);
    }

    public Album() {
    }

    /**
     * Builds the single collection album (id 1, so isSingle is true) at version 0. It takes the
     * caller's download limits and fixes numDLAtOnce at 100.
     */
    public Album(int defaultDl, int dailyLimit, int maxDailyDl) {
        this.id = 1;
        this.name = "Collection";
        this.dataName = "";
        this.latestVersion = 1;
        this.dlMore = defaultDl;
        this.dlDaily = dailyLimit;
        this.maxDaily = maxDailyDl;
        this.numDLAtOnce = 100;
        this.version = 0;
    }

    /**
     * When the type is not 1 or 2, the constructor returns at once and every other field keeps its
     * default, with itemsByLevel left null.
     */
    public Album(JSONObject albumInfo) throws Throwable {
        this.type = albumInfo.optInt("type");
        if (!isSupportedType()) {
            return;
        }
        this.id = albumInfo.getInt("");
        if (isSingle()) {
            this.dataName = "";
        } else {
            this.dataName = albumInfo.getString("dataName");
        }
        this.name = albumInfo.getString("name");
        this.countLogin = albumInfo.optInt("countLogin");
        latestVersion = albumInfo.getInt(!albumInfo.has("") ? "" : "");
        numDf = albumInfo.getInt("numDf");
        dlMore = albumInfo.optInt("dlMore");
        dlDaily = albumInfo.optInt("dlDaily");
        numDLAtOnce = albumInfo.optInt("numDLAtOnce");
        maxDaily = albumInfo.optInt("maxDaily");
        JSONObject dataObj = albumInfo.getJSONObject("");
        this.itemsByLevel = new HashMap<>();
        // Levels run from 0 through latestVersion inclusive. A level whose array is missing or
        // empty gets no map key. For example, with latestVersion 2 and only arrays "0" and "2"
        // present, the map holds keys 0 and 2.
        for (int i = 0; i <= latestVersion; i++) {
            JSONArray items = dataObj.optJSONArray(i + "");
            if (items != null && items.length() > 0) {
                ArrayList<PhotoFile> adding = new ArrayList<>();
                for (int j = 0; j < items.length(); j++) {
                    JSONObject item = items.getJSONObject(j);
                    PhotoFile file = new PhotoFile();
                    file.source = item.getString("source");
                    file.hostIndex = item.optInt("", -1);
                    // The path comes from "url3" when that key exists and falls back to "url"
                    // otherwise.
                    file.path = item.getString(item.has("url3") ? "url3" : "url");
                    file.enabled = item.optBoolean("");
                    adding.add(file);
                }
                itemsByLevel.put(i, adding);
            }
        }
    }
}
