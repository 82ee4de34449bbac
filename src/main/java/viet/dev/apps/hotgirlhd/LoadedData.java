package viet.dev.apps.hotgirlhd;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One album version's data as read from its data file: the entries to store ("actionAdd"), the
 * host table the entries refer to by number ("urlInfo"), and where it came from.
 */
public class LoadedData {
    private final String name;
    private final int albumId;
    private final int preloadCount;
    /**
     * Each entry is a row to add, or a row to change when it is flagged "isUpdate" and hasUpdate
     * is set.
     */
    private final JSONArray actions;
    private final JSONObject urlInfo;
    private final boolean hasUpdate;
    private final int dataType;
    /** The mirror or cache the data was read from ("df", "rff" or a mirror's source). */
    public final String source;
    public final int version;
    private final File file;

    /**
     * Every field is set once here. The JSON objects are kept as passed, so later changes by the
     * caller show through the getters.
     */
    public LoadedData(String name, int albumId, int preloadCount, JSONArray actions, JSONObject urlInfo,
                      boolean hasUpdate, int dataType, String source, int version, File file) {
        this.name = name;
        this.albumId = albumId;
        this.preloadCount = preloadCount;
        this.actions = actions;
        this.urlInfo = urlInfo;
        this.hasUpdate = hasUpdate;
        this.dataType = dataType;
        this.source = source;
        this.version = version;
        this.file = file;
    }

    /** The album's key in the prefs and in data file names. */
    public String getName() {
        return name;
    }

    public int getAlbumId() {
        return albumId;
    }

    public int getPreloadCount() {
        return preloadCount;
    }

    public JSONArray getActions() {
        return actions;
    }

    public JSONObject getUrlInfo() {
        return urlInfo;
    }

    /** Whether entries flagged "isUpdate" change existing rows. */
    public boolean hasUpdate() {
        return hasUpdate;
    }

    /** The typeData in effect until an entry names another. */
    public int getDataType() {
        return dataType;
    }

    /** The downloaded file, or null for data that came with the app. */
    public File getFile() {
        return file;
    }
}
