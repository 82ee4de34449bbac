package viet.dev.apps.hotgirlhd;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A video album of the config: its id (idAlbum of its rows), the key its prefs and data files
 * go by, the title shown, the latest data version and, per version, the mirrors of its data file.
 * version is the data version shown now (-1 until resolved).
 */
public class VideoAlbum {
    public int id;
    public String key;
    public String title;
    public int latestVersion;
    public int version = -1;
    /** The longest video of the album in seconds; 0 or less when unknown. */
    public int duration;
    public HashMap<Integer, ArrayList<PhotoFile>> filesByVersion;

    public VideoAlbum() {
    }

    /**
     * Reads {"id", "key", "title", "latestVersion", "duration", "data": {"<version>": [{"source",
     * "path", "hostIndex", "checksum" (MD5, hex)}, ...]}}.
     */
    public VideoAlbum(JSONObject albumInfo) throws Throwable {
        id = albumInfo.getInt("id");
        key = albumInfo.getString("key");
        title = albumInfo.optString("title");
        latestVersion = albumInfo.getInt("latestVersion");
        duration = albumInfo.optInt("duration");
        JSONObject data = albumInfo.getJSONObject("data");
        filesByVersion = new HashMap<>();
        // Only versions 0 through latestVersion are read, and keys above latestVersion are
        // ignored. A missing or empty version gets no entry, so filesByVersion.get(v) can return
        // null.
        for (int v = 0; v <= latestVersion; v++) {
            JSONArray items = data.optJSONArray(String.valueOf(v));
            if (items != null && items.length() > 0) {
                ArrayList<PhotoFile> files = new ArrayList<>();
                for (int j = 0; j < items.length(); j++) {
                    JSONObject item = items.getJSONObject(j);
                    PhotoFile file = new PhotoFile();
                    file.source = item.getString("source");
                    file.path = item.getString("path");
                    // An item without hostIndex gets -1, and one without checksum gets an empty
                    // string.
                    file.hostIndex = item.optInt("hostIndex", -1);
                    file.checksum = item.optString("checksum");
                    files.add(file);
                }
                filesByVersion.put(v, files);
            }
        }
    }

    /**
     * An album made with the no-argument constructor has a null key and stays invalid until a key
     * is set.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(key);
    }

    /**
     * Compares only id and version; a changed key, title or file list does not count as different.
     */
    public boolean isDifferentFrom(VideoAlbum other) {
        return id != other.id || version != other.version;
    }

    @Override
    public VideoAlbum clone() {
        VideoAlbum copy = new VideoAlbum();
        copy.id = id;
        copy.key = key;
        copy.title = title;
        copy.latestVersion = latestVersion;
        copy.version = version;
        copy.duration = duration;
        // The map is shared, not copied, so changes to it through the copy also show in the
        // original.
        copy.filesByVersion = filesByVersion;
        return copy;
    }
}
