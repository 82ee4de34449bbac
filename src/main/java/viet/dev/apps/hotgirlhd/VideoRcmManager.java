/*
 * Keeps the list of video albums offered for recommendation and their video rows, and drives the
 * background download of their data. Album definitions come from a JSON array stored in
 * preferences (loadAllItems), and each album's usable version is worked out from preference flags
 * and the database (resolveVersion). startLoad hands an AsyncLoader callbacks that pick the albums
 * still needing data, fetch each version's JSON file, write its entries to the database and
 * publish a refreshed album list into pendingItems. The albums on show live in currentItems, which
 * pendingItems replaces only through hasNewAlbums or prepareAlbums; index picks the current album,
 * whose id keys the row maps and load flags.
 */
package viet.dev.apps.hotgirlhd;

import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import viet.dev.apps.hotgirlhd.app.MyApplication;
import viet.dev.apps.hotgirlhd.secrets.SecretUtils;

public class VideoRcmManager {
    public File cacheDir;
    public File tmpDir;
    /**
     * Replaced only by a non-null callback passed to startLoad, and invoked by notifyIfEmpty when
     * albums become pending while none are shown.
     */
    public LoadCallback loadCallback;
    /**
     * Per album id, whether its rows have loaded; isCurrentLoaded treats a missing entry as
     * loaded.
     */
    public HashMap<Integer, Boolean> loadedFlags;
    /**
     * Rows per album id, filled by putVideos; prepareAlbums drops every key except -1 when a new
     * album list is adopted.
     */
    public HashMap<Integer, ArrayList<RcmRow>> primaryItems;
    public HashMap<Integer, ArrayList<RcmRow>> secondaryItems;
    /**
     * -1 means the value has not been read from preferences yet; the getters fill it on first use
     * and recordDownload keeps it in step with what it writes.
     */
    public int totalDownloadedCache = -1;
    public int totalPremiumSavedCache = -1;
    /**
     * Raw album JSON array read from preferences; emptied by shouldSkipLoad on a forced reload so
     * it is read again.
     */
    public String cachedJson = null;
    public boolean forceReload = false;
    /**
     * Every album parsed from cachedJson that passed the validity and duration filters, parsed
     * once and kept until a forced reload clears it.
     */
    public ArrayList<VideoAlbum> allItems = null;
    /**
     * Albums currently on show, each a copy carrying its resolved version; index points into this
     * list.
     */
    public ArrayList<VideoAlbum> currentItems = null;
    public int currentId = 0;
    public boolean requestedOnce = false;
    /**
     * Freshly built album list waiting to replace currentItems; set by onLoadFinished and consumed
     * by hasNewAlbums or prepareAlbums.
     */
    public ArrayList<VideoAlbum> pendingItems = null;
    /**
     * Guards startLoad against running twice; cleared when a load is skipped, finds nothing to
     * fetch, fails to start or reports its result.
     */
    public boolean loading = false;
    public long loadStartTime = 0L;
    /**
     * Set when the last scan found no album behind its latest version, so later loads are skipped
     * until forceReload is set.
     */
    public boolean allUpToDate = false;
    public AsyncLoader loader = null;
    /**
     * Position of the selected album in currentItems; reset to 0 whenever it falls past the end of
     * the list.
     */
    public int index = 0;

    /**
     * Stores rows for an album id. Nothing is stored when the first list is null, and a null
     * second list leaves any earlier secondary entry for that key in place.
     */
    public void putVideos(int key, ArrayList<RcmRow> first, ArrayList<RcmRow> second) {
        if(first==null) {
            return;
        }
        if (this.primaryItems == null) {
            this.primaryItems = new HashMap<>();
        }
        this.primaryItems.put(Integer.valueOf(key), first);
        if (second != null) {
            if (this.secondaryItems == null) {
                this.secondaryItems = new HashMap<>();
            }
            this.secondaryItems.put(Integer.valueOf(key), second);
        }
    }

    public void setLoaded(int key, boolean value) {
        if (this.loadedFlags == null) {
            this.loadedFlags = new HashMap<>();
        }
        this.loadedFlags.put(Integer.valueOf(key), Boolean.valueOf(value));
    }

    public ArrayList<RcmRow> getVideos(int key) {
        return this.primaryItems == null ? null : this.primaryItems.get(key);
    }

    public ArrayList<RcmRow> getExtraVideos(int key) {
        return this.secondaryItems == null ? null : this.secondaryItems.get(key);
    }

    /**
     * For the current album, a non-empty secondary list wins over the primary one; an empty or
     * absent secondary list falls back to the primary list, and null is returned when neither map
     * exists.
     */
    public ArrayList<RcmRow> getVideos() {
        ArrayList<RcmRow> second;
        if (this.secondaryItems != null) {
            second = this.secondaryItems.get(getCurrentId());
            if (second != null && !second.isEmpty()) {
                return second;
            }
        }
        return this.primaryItems == null ? null : this.primaryItems.get(getCurrentId());
    }

    /**
     * Counts only the primary rows of the current album, so a secondary list preferred by
     * getVideos() does not change this number.
     */
    public int getVideoCount() {
        ArrayList<RcmRow> first = this.primaryItems == null ? null : this.primaryItems.get(getCurrentId());
        return first == null ? 0 : first.size();
    }

    public int getVideoCount(int id) {
        ArrayList<RcmRow> first = this.primaryItems == null ? null : this.primaryItems.get(id);
        return first == null ? 0 : first.size();
    }

    /**
     * Clamps index back to 0 when the album list has shrunk below it, so a stale index never reads
     * past the end; returns null for an empty list.
     */
    public VideoAlbum getSelectedAlbum() {
        try {
            ArrayList<VideoAlbum> items = getAlbums();
            if (this.index >= items.size()) {
                this.index = 0;
            }
            if (!items.isEmpty()) {
                return items.get(this.index);
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
        return null;
    }

    /**
     * Returns -1 when no album is selected, which is also the key prepareAlbums keeps when it
     * clears the row maps.
     */
    public int getCurrentId() {
        try {
            VideoAlbum item = getSelectedAlbum();
            if (item != null) {
                return item.id;
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
        return -1;
    }

    /**
     * Built lazily on first use; loadPendingItems never returns null, so after this call
     * currentItems is always a list, possibly empty.
     */
    public ArrayList<VideoAlbum> getAlbums() {
        if (this.currentItems == null) {
            this.currentItems = loadPendingItems();
        }
        return this.currentItems;
    }

    /**
     * Builds copies of the parsed albums carrying their resolved version, keeping only albums with
     * usable data (version not -1). The list is empty when the ad configuration reports its
     * temporary disable, and copies are made so the shared allItems entries keep their own version
     * field.
     */
    public final ArrayList<VideoAlbum> loadPendingItems() {
        ArrayList<VideoAlbum> result = new ArrayList<>();
        try {
            if (AdConfigManager.getInstance().isTmpDisabled()) {
                return result;
            }
            ArrayList<VideoAlbum> all = loadAllItems();
            if (all != null && !all.isEmpty()) {
                Iterator<VideoAlbum> it = all.iterator();
                while (it.hasNext()) {
                    VideoAlbum item = it.next();
                    int ver = resolveVersion(item);
                    if (ver != -1) {
                        VideoAlbum copy = item.clone();
                        copy.version = ver;
                        result.add(copy);
                    }
                }
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
        return result;
    }

    /**
     * Works out which data version of an album is fully saved and can be shown, from two
     * preference entries per album: the current version number and a loaded flag per version. When
     * the current version's flag is unset, the previous version is used, or -1 when the current
     * version is 0. When it is set and already at or past latestVersion, latestVersion is used.
     * Otherwise the database's highest stored version decides.
     */
    public final int resolveVersion(VideoAlbum item) {
        try {
            PrefStore ps = getPrefs();
            int cachedVer = ps.getInt(item.key + "_videoRcmCurrentVer");
            if (!ps.getFlag(item.key + "_videoRcmIsLoadedVer_" + cachedVer, false)) {
                if (cachedVer > 0) {
                    return cachedVer - 1;
                }
                return -1;
            } else if (cachedVer >= item.latestVersion) {
                return item.latestVersion;
            } else {
                // Only the getInstance call is needed here; the DAO call below is static.
                DatabaseManager.getInstance();
                int maxVersion = DatabaseManager.VideoDao.getMaxVersion(item.id);
                // The database already holds the latest data, so the current version jumps to that
                // maximum and both the old and the new version are flagged loaded, avoiding a
                // download of data that is already stored.
                if (maxVersion >= item.latestVersion) {
                    ps.putAll(new IntPref(item.key + "_videoRcmCurrentVer", maxVersion), new BoolPref(item.key + "_videoRcmIsLoadedVer_" + cachedVer, true), new BoolPref(item.key + "_videoRcmIsLoadedVer_" + maxVersion, true));
                    return item.latestVersion;
                }
                // Moves the current version on to the next one to fetch while returning the one
                // still usable. Example: latestVersion 3, current 1 with its flag set, database
                // maximum 1: current becomes 2 and 1 is returned; the next call sees version 2
                // unflagged and still returns 1 until saveTaskData flags version 2.
                ps.putInt(item.key + "_videoRcmCurrentVer", maxVersion + 1);
                return cachedVer;
            }
        } catch (Throwable err) {
            err.printStackTrace();
            return -1;
        }
    }

    /**
     * Read from preferences once; a read failure yields 0 through getPrefInt and that 0 stays
     * cached.
     */
    public int getDownloadedCount() {
        if (this.totalDownloadedCache == -1) {
            this.totalDownloadedCache = getPrefInt("videoRcm_total_downloaded");
        }
        return this.totalDownloadedCache;
    }

    public final int getTotalPremiumSaved() {
        if (this.totalPremiumSavedCache == -1) {
            this.totalPremiumSavedCache = getPrefInt("videoRcm_total_save_by_premium");
        }
        return this.totalPremiumSavedCache;
    }

    /**
     * Any failure while reading preferences is logged and turns into 0.
     */
    public final int getPrefInt(String key) {
        int value = 0;
        try {
            value = getPrefs().getInt(key);
        } catch (Throwable err) {
            err.printStackTrace();
        }
        return value;
    }

    public final File getCacheDir() {
        if (this.cacheDir == null) {
            this.cacheDir = getOrCreateDir("MyVideoDL");
        }
        return this.cacheDir;
    }

    public final File getTmpDir() {
        if (this.tmpDir == null) {
            this.tmpDir = getOrCreateDir("MyVideoTmpDL");
        }
        return this.tmpDir;
    }

    public File getVideoDir(boolean tmp) {
        return tmp ? getTmpDir() : getCacheDir();
    }

    /**
     * Folders live under the app's private files directory; the result of mkdirs is not checked,
     * so the returned folder may still be missing.
     */
    public final File getOrCreateDir(String subPath) {
        File dir = new File(MyApplication.getAppContext().getFilesDir(), subPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Builds the path without checking the file exists; on an exception a relative file named
     * "empty" is returned instead of null.
     */
    public File getVideoFile(String name, boolean tmp) {
        try {
            return new File(getVideoDir(tmp), name);
        } catch (Exception err) {
            err.printStackTrace();
            return new File("empty");
        }
    }

    /**
     * Looks in the permanent folder first and then in the temporary one, so a copy in both
     * resolves to the permanent file; null when neither exists or a lookup throws.
     */
    public File findVideoFile(String name) {
        try {
            File file = findExistingFile(name, false);
            if (file == null) {
                file = findExistingFile(name, true);
            }
            return file;
        } catch (Throwable err) {
            err.printStackTrace();
            return null;
        }
    }

    public final File findExistingFile(String name, boolean tmp) {
        try {
            File file = new File(getVideoDir(tmp), name);
            if (file.exists()) {
                return file;
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        return null;
    }

    public boolean isVideoSaved(String name, boolean tmp) {
        return findExistingFile(name, tmp) != null;
    }

    /**
     * An album with no recorded flag, or no flags map at all, counts as loaded, as does any
     * failure while looking it up.
     */
    public boolean isCurrentLoaded() {
        try {
            if (this.loadedFlags != null) {
                Boolean flag = this.loadedFlags.get(getCurrentId());
                if (flag != null) {
                    return flag.booleanValue();
                }
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
        return true;
    }

    /**
     * Produces the parsed JSON of the album version stored as current, which resolveVersion has
     * already moved forward, so resolveVersion must run before this. Sources are tried in order: a
     * string from SecretUtils for album id 1 when both versions are 0, then a previously
     * downloaded file, then each download source of that version. Returns null when none yields a
     * non-empty actionAdd array.
     */
    public final LoadedData loadTaskData(VideoAlbum task) {
        try {
            PrefStore ps = getPrefs();
            int version = ps.getInt(task.key + "_videoRcmCurrentVer");

            // Only album id 1 at version 0 with latestVersion 0 takes this path; if the string is
            // empty, unparsable or has no actions, the code falls through to the file and download
            // steps below.
            if (task.id == 1 && version == 0 && task.latestVersion == 0) {
                String apiData = SecretUtils.getSharedInstance().resolveNativeString(MyApplication.getAppContext(), false);
                if (!TextUtils.isEmpty(apiData)) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(apiData);
                    } catch (Throwable err3) {
                        err3.printStackTrace();
                    }
                    if (obj != null) {
                        JSONArray actions3 = obj.optJSONArray("actionAdd");
                        if (actions3 != null && actions3.length() > 0) {
                            return new LoadedData(task.key, task.id, 0, actions3, obj.optJSONObject("urlInfo"), obj.optBoolean("hasUpdate"), obj.optInt("typeData"), "df", version, null);
                        }
                    }
                }
            }
            File dir = MyApplication.getAppContext().getFilesDir();
            // File name is the album key followed by the version, for example key abc at version 2
            // gives abc2.json in the files directory.
            String fileName = task.key + version + ".json";
            File file = new File(dir, fileName);
            String loadedKey = task.key + "_videoRcmIsDLedVer_" + version;
            // A file is reused only if its downloaded flag exists too; a file without the flag is
            // treated as partial. If the flagged file cannot be read or has no actions, null is
            // returned without downloading again.
            if (ps.hasFlag(loadedKey) && file.exists()) {
                JSONObject json = null;
                try {
                    json = FileUtils.readJson(file);
                } catch (Throwable err) {
                    err.printStackTrace();
                }
                if (json != null) {
                    JSONArray actions = json.optJSONArray("actionAdd");
                    if (actions != null && actions.length() > 0) {
                        return new LoadedData(task.key, task.id, 0, actions, json.optJSONObject("urlInfo"), json.optBoolean("hasUpdate"), json.optInt("typeData"), "rff", version, file);
                    }
                }
            } else {
                // Clears the flag and deletes any leftover file before downloading, so a stale or
                // half-written file is never read as complete.
                ps.putFlag(loadedKey, false);
                if (file.exists()) {
                    file.delete();
                }
                HashMap<Integer, ArrayList<PhotoFile>> filesByVersion = task.filesByVersion;
                if (filesByVersion != null) {
                    ArrayList<PhotoFile> files = filesByVersion.get(version);
                    if (files != null && !files.isEmpty()) {
                        // Sources are tried in list order and the first one whose file parses with
                        // a non-empty action array wins; the downloaded flag is set only at that
                        // point.
                        for (PhotoFile pf : files) {
                            if (!TextUtils.isEmpty(pf.path)) {
                                if (this.downloadFile(pf, dir, fileName)) {
                                    if (file.exists()) {
                                        JSONObject json2 = null;
                                        try {
                                            json2 = FileUtils.readJson(file);
                                        } catch (Throwable err2) {
                                            err2.printStackTrace();
                                        }
                                        if (json2 != null) {
                                            JSONArray actions2 = json2.optJSONArray("actionAdd");
                                            if (actions2 != null && actions2.length() > 0) {
                                                ps.putFlag(loadedKey, true);
                                                return new LoadedData(task.key, task.id, 0, actions2, json2.optJSONObject("urlInfo"), json2.optBoolean("hasUpdate"), json2.optInt("typeData"), pf.source, version, file);
                                            }
                                        }
                                    }
                                } else if (file.exists()) {
                                    file.delete();
                                }
                                // Logged after every source that did not produce usable data,
                                // whether the download failed or the file had no actions.
                                Analytics.logEvent(new AnalyticsEvent("DLDataVideoRcm", "F:" + pf.source + "-id:" + task.id + "-v:" + version));
                            }
                        }
                    }
                }
            }
        } catch (Throwable err4) {
            err4.printStackTrace();
        }
        return null;
    }

    /**
     * The URL is the host chosen by hostIndex (none when it is -1) followed by the path decrypted
     * through SecretUtils; the download is checked against pf.checksum and any exception counts as
     * a failure.
     */
    public final boolean downloadFile(PhotoFile pf, File dir, String fileName) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(pf.hostIndex == -1 ? "" : AppHelper.getInstance().getHost(pf.hostIndex));
            sb.append(SecretUtils.getSharedInstance().decrypt(MyApplication.getAppContext(), pf.path));
            return FileUtils.download(sb.toString(), pf.checksum, dir, fileName,  "dlDataVideoRcm");
        } catch (Throwable err) {
            err.printStackTrace();
            return false;
        }
    }

    /**
     * Writes the entries of one album version to the database inside one transaction and records
     * the result in that version's loaded flag, which resolveVersion reads. Returns true when
     * everything was written or nothing was left to write.
     */
    public boolean saveTaskData(LoadedData data) {
        boolean saved = false;
        try {
            PrefStore ps = getPrefs();
            int version = ps.getInt(data.getName() + "_videoRcmCurrentVer");
            int total = data.getActions().length();
            DatabaseManager.getInstance();
            // The number of rows already stored for this version and album is used as the starting
            // entry, so a save cut short earlier resumes where it stopped. Example: 100 entries
            // with 40 stored gives entries 40 to 99; with 100 or more stored nothing runs and the
            // save counts as done.
            int startIndex = DatabaseManager.VideoDao.countVideos(version, data.getAlbumId());
            if (startIndex < total) {
                try {
                    // Each update statement is compiled lazily, the first time an entry of its
                    // kind appears, and then reused for the rest of the batch.
                    SQLiteStatement updateTypeActionStatement = null;
                    SQLiteStatement updateUrlVersionStatement = null;
                    SQLiteStatement updateServerVersionStatement = null;
                    SQLiteStatement updateTypeServerVersionStatement = null;
                    SQLiteStatement updateTypeUrlVersionStatement = null;
                    HashMap<String, String> urlVersionMap = null;
                    boolean hasUrlVersion = false;
                    // urlInfo maps id strings to URL strings; entries refer to it through their u
                    // and uT fields. An error while copying keeps whatever was copied before it.
                    if (data.getUrlInfo() != null) {
                        try {
                            urlVersionMap = new HashMap<>();
                            Iterator<String> keys = data.getUrlInfo().keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                String value = data.getUrlInfo().optString(key);
                                urlVersionMap.put(key, value);
                            }
                        } catch (Exception err3) {
                            err3.printStackTrace();
                        }
                    }
                    if (urlVersionMap != null && !urlVersionMap.isEmpty()) {
                        hasUrlVersion = true;
                    }
                    boolean hasUpdate = data.hasUpdate();
                    int defaultType = data.getDataType();
                    int i;
                    // Everything up to setTransactionSuccessful is committed together; any
                    // exception skips that call, so endTransaction in the finally block rolls the
                    // batch back and saved stays false.
                    DatabaseManager.beginTransaction();
                    SQLiteStatement insertVideoStatement = DatabaseManager.VideoDao.compileInsertStatement();
                    for (i = startIndex; i < total; i++) {
                        JSONObject videoJson = data.getActions().getJSONObject(i);
                        RcmRow item = new RcmRow();
                        item.idDb = videoJson.optInt("db");
                        item.verData = videoJson.optInt("v");
                        // Update entries change an existing row identified by its db id instead of
                        // inserting one, and only when the data as a whole is marked as having
                        // updates. Which statement runs depends on the fields present: no typeData
                        // updates the type only; typeData with s updates server, plus type when t
                        // is present; typeData without s updates the URL type, plus type when t is
                        // present.
                        if (hasUpdate && videoJson.optBoolean("isUpdate")) {
                            if (!videoJson.has("typeData")) {
                                item.type = videoJson.optInt("t", 1);
                                if (updateTypeActionStatement == null) {
                                    updateTypeActionStatement = DatabaseManager.VideoDao.compileUpdateTypeVersion(data.getAlbumId());
                                }
                                DatabaseManager.VideoDao.updateTypeById(item, updateTypeActionStatement);
                            } else {
                                item.typeUrl = videoJson.optInt("typeData");
                                if (videoJson.has("s")) {
                                    item.server = videoJson.optString("s");
                                    item.serverThumb = videoJson.optString("sT");
                                    // A missing thumbnail server falls back to the video server.
                                    if (TextUtils.isEmpty(item.serverThumb)) {
                                        item.serverThumb = item.server;
                                    }
                                    if (videoJson.has("t")) {
                                        item.type = videoJson.optInt("t", 1);
                                        if (updateTypeServerVersionStatement == null) {
                                            updateTypeServerVersionStatement = DatabaseManager.VideoDao.compileUpdateTypeServerVersion(data.getAlbumId());
                                        }
                                        DatabaseManager.VideoDao.updateTypeServerById(item, updateTypeServerVersionStatement);
                                    } else {
                                        if (updateServerVersionStatement == null) {
                                            updateServerVersionStatement = DatabaseManager.VideoDao.compileUpdateServerVersion(data.getAlbumId());
                                        }
                                        DatabaseManager.VideoDao.updateServerById(item, updateServerVersionStatement);
                                    }
                                } else if (videoJson.has("t")) {
                                    item.type = videoJson.optInt("t", 1);
                                    if (updateTypeUrlVersionStatement == null) {
                                        updateTypeUrlVersionStatement = DatabaseManager.VideoDao.compileUpdateTypeUrlTypeVersion(data.getAlbumId());
                                    }
                                    DatabaseManager.VideoDao.updateTypeUrlVersionById(item, updateTypeUrlVersionStatement);
                                } else {
                                    if (updateUrlVersionStatement == null) {
                                        updateUrlVersionStatement = DatabaseManager.VideoDao.compileUpdateTypeUrlVersion(data.getAlbumId());
                                    }
                                    DatabaseManager.VideoDao.updateTypeUrlById(item, updateUrlVersionStatement);
                                }
                            }
                        } else {
                            int itemType;
                            // A missing or -1 type falls back to the last type used
                            if (!videoJson.has("typeData") || (itemType = videoJson.optInt("typeData", -1)) == -1) {
                                itemType = defaultType;
                            }
                            item.idAlbum = data.getAlbumId();
                            item.typeUrl = itemType;
                            item.idData = videoJson.optString("id");
                            item.type = videoJson.optInt("t", 1);
                            item.width = videoJson.optInt("w");
                            item.height = videoJson.optInt("h");
                            item.length = videoJson.optInt("l");
                            item.duration = videoJson.optInt("d");
                            int position = item.idDb;
                            // The p field gives the ordering index; without it the db id is used.
                            item.indexData = videoJson.has("p") ? videoJson.optInt("p") : position;
                            item.server = videoJson.optString("s");
                            item.name = videoJson.optString("n");
                            item.extension = videoJson.optString("e");
                            item.serverThumb = videoJson.optString("sT");
                            if (TextUtils.isEmpty(item.serverThumb)) {
                                item.serverThumb = item.server;
                            }
                            item.nameThumb = videoJson.optString("nT");
                            item.extensionThumb = videoJson.optString("eT");
                            // u and uT hold urlInfo keys as numbers; -1 or a missing field leaves
                            // the URL unset, and a key absent from the map yields null.
                            if (hasUrlVersion) {
                                int uplId = videoJson.optInt("u", -1);
                                if (uplId != -1) {
                                    item.url = urlVersionMap.get(String.valueOf(uplId));
                                }
                                uplId = videoJson.optInt("uT", -1);
                                if (uplId != -1) {
                                    item.urlThumb = urlVersionMap.get(String.valueOf(uplId));
                                }
                            }
                            DatabaseManager.VideoDao.insertVideo(item, insertVideoStatement);
                            // Carries this entry's type forward, so a later entry without its own
                            // type inherits it.
                            defaultType = itemType;
                        }
                    }
                    DatabaseManager.setTransactionSuccessful();
                    saved = true;
                } catch (Exception err32) {
                    err32.printStackTrace();
                } finally {
                    DatabaseManager.endTransaction();
                }
            } else {
                // Nothing new to write counts as a successful save.
                saved = true;
            }
            try {
                // The loaded flag records the outcome, false after a rollback, and the source file
                // is deleted either way, so a failed save downloads again on the next attempt.
                ps.putFlag(data.getName() + "_videoRcmIsLoadedVer_" + version, saved);
                if (data.getFile() != null) {
                    data.getFile().delete();
                }
            } catch (Throwable err4) {
                err4.printStackTrace();
            }
        } catch (Throwable err5) {
            err5.printStackTrace();
        }
        return saved;
    }

    /**
     * Adopts pendingItems only when it is longer than currentItems and starts with the same albums
     * in the same order. Example: current A,B and pending A,B,C are adopted and true is returned;
     * pending A,X,C is left waiting. Nothing is adopted when either list is null.
     */
    public boolean hasNewAlbums() {
        try {
            if (!(this.pendingItems == null || this.currentItems == null || this.pendingItems.size() <= this.currentItems.size())) {
                for (int i = 0; i < this.currentItems.size(); i++) {
                    if (this.currentItems.get(i).isDifferentFrom(this.pendingItems.get(i))) {
                        return false;
                    }
                }
                this.currentItems = this.pendingItems;
                this.pendingItems = null;
                return true;
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
        return false;
    }

    /**
     * Replaces currentItems with pendingItems unconditionally and drops cached rows and load flags
     * for every album id other than -1, so rows from the old list are not shown under the new one.
     */
    public void prepareAlbums() {
        try {
            if (this.pendingItems != null) {
                try {
                    if (this.primaryItems != null) {
                        Iterator<Integer> ids = this.primaryItems.keySet().iterator();
                        while (ids.hasNext()) {
                            Integer id = ids.next();
                            if (id.intValue() != -1) {
                                ids.remove();
                                if (this.secondaryItems != null) {
                                    this.secondaryItems.remove(id);
                                }
                                if (this.loadedFlags != null) {
                                    this.loadedFlags.remove(id);
                                }
                            }
                        }
                    }
                } catch (Throwable err) {
                    err.printStackTrace();
                }
                this.currentItems = this.pendingItems;
                this.pendingItems = null;
                // The new list may be shorter than the old one, so index is reset to 0 if it would
                // point past the end.
                if (this.index >= this.currentItems.size()) {
                    this.index = 0;
                }
            }
        } catch (Throwable err2) {
            err2.printStackTrace();
        }
    }

    /**
     * Parsed once and cached; albums that fail to parse or are not valid are skipped, and a
     * non-positive duration counts as no limit. The result stays null when the stored JSON is
     * empty, is an empty array or cannot be parsed.
     */
    public final ArrayList<VideoAlbum> loadAllItems() {
        try {
            if (this.allItems == null) {
                String jsonStr = getCachedJson();
                if (!TextUtils.isEmpty(jsonStr)) {
                    JSONArray rawArray = new JSONArray(jsonStr);
                    if (rawArray.length() > 0) {
                        int maxDuration = ConfigManager.getInstance().getMaxDuration();
                        this.allItems = new ArrayList<>();
                        for (int i = 0; i < rawArray.length(); i++) {
                            VideoAlbum album = null;
                            try {
                                album = new VideoAlbum(rawArray.getJSONObject(i));
                            } catch (Throwable err2) {
                                err2.printStackTrace();
                            }
                            if (album != null && album.isValid() && (album.duration <= 0 || album.duration <= maxDuration)) {
                                this.allItems.add(album);
                            }
                        }
                    }
                }
            }
        } catch (Throwable err) {
            err.printStackTrace();
            return this.allItems;
        }
        return this.allItems;
    }

    /**
     * Read again only while the cached value is null or empty; an empty string is returned rather
     * than null.
     */
    public final String getCachedJson() {
        if (TextUtils.isEmpty(this.cachedJson)) {
            try {
                this.cachedJson = getPrefs().getString(PrefKey.ERC_ENC_DATA_VIDEO_RCM_JS_ARR);
            } catch (Throwable err) {
                err.printStackTrace();
            }
        }
        return this.cachedJson == null ? "" : this.cachedJson;
    }

    public final PrefStore getPrefs() {
        return PrefStore.getInstance();
    }

    /**
     * Created on demand and reused until cancelLoader releases it.
     */
    public final AsyncLoader getLoader() {
        if (this.loader == null) {
            this.loader = new AsyncLoader();
        }
        return this.loader;
    }

    public void cancelLoader() {
        if (this.loader != null) {
            this.loader.release();
            this.loader = null;
        }
    }

    /**
     * The loading flag keeps one load at a time, and a second call only replaces the callback.
     * Each stage the loader runs is forwarded to this class: choosing albums, loading one album's
     * data, saving it and finishing. When the loader reports true in its result, another load
     * starts straight away with reason needDLMore.
     */
    public void startLoad(String reason, LoadCallback callback) {
        try {
            if (callback != null) {
                this.loadCallback = callback;
            }
            if (this.loading) {
                return;
            }
            this.loading = true;
            // shouldSkipLoad clears loading itself when it returns true, so no later call is
            // blocked.
            if (shouldSkipLoad()) {
                return;
            }
            this.loadStartTime = System.currentTimeMillis();
            getLoader().start(new DataFetcher<VideoAlbum>() {
                @Override
                public ArrayList<VideoAlbum> selectBatch(String source) {
                    return collectItemsToDownload(source);
                }

                @Override
                public boolean saveData(LoadedData data) {
                    return saveTaskData(data);
                }

                @Override
                public boolean onComplete(int total, int loadedCount, String detail, String error) {
                    return onLoadFinished(total, loadedCount, detail, error);
                }

                @Override
                public LoadedData loadData(VideoAlbum item) {
                    return loadTaskData(item);
                }
            }, reason, new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean needMore) {
                    // Runs before loading is cleared so the listener sees the newly pending albums
                    // first.
                    notifyIfEmpty();
                    loading = false;
                    if (needMore != null) {
                        try {
                            if (needMore) {
                                startLoad("needDLMore", null);
                            }
                        } catch (Throwable err) {
                            err.printStackTrace();
                        }
                    }
                }
            });
        } catch (Throwable err) {
            err.printStackTrace();
            this.loading = false;
        }
    }

    // Returns true when no load should be started now.
    public final boolean shouldSkipLoad() {
        // A forced reload throws away the cached JSON and parsed albums so the next scan rereads
        // them from preferences, and it overrides allUpToDate; without a network the load is still
        // skipped.
        if (this.forceReload) {
            this.cachedJson = null;
            this.allItems = null;
            this.forceReload = false;
            this.allUpToDate = false;
        } else if (this.allUpToDate) {
            this.loading = false;
            return true;
        }
        if (!MyApplication.isNetworkAvailable()) {
            this.loading = false;
            return true;
        }
        return false;
    }

    /**
     * Returns the albums whose resolved version is behind their latest version, at most one while
     * nothing is shown or pending and otherwise up to the stored per-load limit (at least 1).
     * resolveVersion still runs for every album past the limit, so its stored version updates
     * happen for all of them. An empty scan marks everything up to date, clears loading and
     * returns null.
     */
    public final ArrayList<VideoAlbum> collectItemsToDownload(String reason) {
        try {
            ArrayList<VideoAlbum> all = loadAllItems();
            if (all != null && !all.isEmpty()) {
                int limit;
                if (getAlbums().size() <= 0 && (this.pendingItems == null || this.pendingItems.isEmpty())) {
                    limit = 1;
                } else {
                    limit = Math.max(getPrefs().getIntValue(PrefKey.ERC_MAX_DL_RCM_AT_ONCE_INT), 1);
                }
                ArrayList<VideoAlbum> toDownload = null;
                int count = 0;
                for (VideoAlbum item : all) {
                    int version = resolveVersion(item);
                    if (count < limit && version != item.latestVersion) {
                        item.clone().version = version;
                        if (toDownload == null) {
                            toDownload = new ArrayList<>();
                        }
                        toDownload.add(item);
                        count++;
                    }
                }
                // allUpToDate is true only when the scan found nothing to download; an exception
                // sets it to false so a later load tries again.
                this.allUpToDate = toDownload == null || toDownload.isEmpty();
                if (toDownload != null && !toDownload.isEmpty()) {
                    return toDownload;
                }
                this.loading = false;
                return null;
            }
            this.loading = false;
            return null;
        } catch (Throwable err) {
            err.printStackTrace();
            this.allUpToDate = false;
            return null;
        }
    }

    /**
     * Rebuilds the album list from the now saved data and stores it in pendingItems when it
     * differs from currentItems, without touching the shown list. The return value is true only
     * when the new list has exactly two albums and nothing was pending before; every load is
     * logged with its counts and elapsed time.
     */
    public final boolean onLoadFinished(int total, int loadedCount, String detail, String error) {
        boolean changed = false;
        try {
            ArrayList<VideoAlbum> latest = loadPendingItems();
            if (isDifferent(this.currentItems, latest)) {
                if (latest.size() == 2) {
                    changed = this.pendingItems == null || this.pendingItems.isEmpty();
                } else {
                    changed = false;
                }
                this.pendingItems = latest;
            } else {
                changed = false;
            }
            if (loadedCount > 0) {
                Analytics.logEvent(new AnalyticsEvent("TimeDLDataVideoRcm", "DataS:" + loadedCount + "/" + total + detail
                        + (TextUtils.isEmpty(error) ? "" : "_Err" + error) + "-t:" + FileUtils.formatElapsed(this.loadStartTime)));
            } else {
                Analytics.logEvent(new AnalyticsEvent("TimeDLDataVideoRcm", "DataF:" + error + "-t:" + FileUtils.formatElapsed(this.loadStartTime)));
            }
            return changed;
        } catch (Throwable err) {
            err.printStackTrace();
            return changed;
        }
    }

    /**
     * Tells the listener about new albums only when nothing is shown yet, since otherwise the new
     * list waits in pendingItems for hasNewAlbums or prepareAlbums.
     */
    public final void notifyIfEmpty() {
        try {
            ArrayList<VideoAlbum> current = this.currentItems;
            if ((current == null || current.isEmpty()) && this.pendingItems != null) {
                LoadCallback callback = this.loadCallback;
                if (callback != null) {
                    callback.onLoaded();
                }
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    /**
     * Two null lists are equal, one null list differs from any list, and equal sizes are compared
     * album by album with isDifferentFrom.
     */
    public final boolean isDifferent(ArrayList<VideoAlbum> oldList, ArrayList<VideoAlbum> newList) {
        if (oldList == null && newList == null) {
            return false;
        }
        if (oldList == null || newList == null || oldList.size() != newList.size()) {
            return true;
        }
        for (int i = 0; i < oldList.size(); i++) {
            if (oldList.get(i).isDifferentFrom(newList.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses the starting item. Without a network or with one item at most, the first item is
     * used. requestedOnce stops findSelectedAlbum from choosing again.
     */
    public void prepareSelection() {
        // Fills currentItems if needed; the result is never null, so the size check below is safe
        // to read.
        getAlbums();
        if (!MyApplication.isNetworkAvailable() || this.currentItems.size() <= 1) {
            this.index = 0;
        } else {
            this.requestedOnce = true;
            chooseIndex();
        }
        this.currentId = getCurrentId();
    }

    /**
     * Chooses an index only on the first call that finds an album, and only with a network and at
     * least two albums; every later call returns the current selection unchanged.
     */
    public VideoAlbum findSelectedAlbum() {
        VideoAlbum item = getSelectedAlbum();
        if (!(item == null || this.requestedOnce)) {
            this.requestedOnce = true;
            if (MyApplication.isNetworkAvailable() && getAlbums().size() > 1) {
                chooseIndex();
                item = getSelectedAlbum();
                this.currentId = item.id;
            }
        }
        return item;
    }

    /**
     * Picks index 1 when random choice is off, or a random index when it is on; a random 0 is
     * moved to 1 while the download count is below the native grid start index. Index 1 needs at
     * least two albums, which both callers check first.
     */
    public final void chooseIndex() {
        if (isEnabled(PrefKey.ERC_IS_RANDOM_RCM_BOOL)) {
            this.index = new Random().nextInt(this.currentItems.size());
            if (this.index >= this.currentItems.size()) {
                this.index = 0;
            }
            if (this.index == 0 && getDownloadedCount() < AdConfigManager.getInstance().getNativeGridStartIndex()) {
                this.index = 1;
            }
            return;
        }
        this.index = 1;
    }

    /**
     * A failing preference read counts as disabled.
     */
    public final boolean isEnabled(PrefKey key) {
        try {
            return getPrefs().getBoolValue(key);
        } catch (Throwable err) {
            err.printStackTrace();
            return false;
        }
    }

    /**
     * The getters are called before the increment, so the cache is loaded from prefs and never
     * incremented from -1. The cache is then bumped to match what was written.
     */
    public void recordDownload(boolean isPremium) {
        try {
            if (isPremium) {
                getPrefs().putAll(new IntPref("videoRcm_total_downloaded", getDownloadedCount() + 1), new IntPref("videoRcm_total_save_by_premium", getTotalPremiumSaved() + 1));
                this.totalPremiumSavedCache++;
            } else {
                getPrefs().putInt("videoRcm_total_downloaded", getDownloadedCount() + 1);
            }
            this.totalDownloadedCache++;
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }
}
