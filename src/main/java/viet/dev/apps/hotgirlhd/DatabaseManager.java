/*
 * Stores photo and video records in a local SQLite database and reads them back in pages with ad
 * placeholders mixed in. DatabaseManager keeps one static SQLiteDatabase handle, opened lazily by
 * getInstance() through DatabaseHelper, plus a transaction counter that makes closeDatabase() wait
 * until counted transactions end. PhotoDao and VideoDao work on tblPhoto and tblDataVideoRcm
 * through getDatabase(), so getInstance() must have run before any DAO call. Writes follow a
 * compile-then-bind pattern: a compile method builds a reusable statement, and the matching insert
 * or update method binds one item's fields to it by position. Page readers turn cursor rows into
 * items and, after each row, ask AdPlacer objects whether an ad entry follows.
 */
package viet.dev.apps.hotgirlhd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import java.util.ArrayList;

import viet.dev.apps.hotgirlhd.activities.MainActivity;
import viet.dev.apps.hotgirlhd.app.MyApplication;

/**
 * All state lives in static fields, so every instance and every static helper share one database
 * handle and one transaction counter. Instances mainly serve to trigger open() through
 * getInstance().
 */
public class DatabaseManager {
    /**
     * Declared volatile so that the double-checked creation in getInstance() publishes the fully
     * built object to other threads.
     */
    public static volatile DatabaseManager instance = null;
    /**
     * Null until open() first runs. Static helpers such as beginTransaction() dereference it
     * directly, so calling them before getInstance() throws NullPointerException.
     */
    public static SQLiteDatabase database;
    /**
     * Counts only the begin/end pairs made through this class, and closeDatabase() refuses to
     * close while it is above zero. Transactions begun directly on the SQLiteDatabase are not
     * counted.
     */
    public static int transactionDepth = 0;

    /**
     * Reopens only when no handle exists or the last one was closed, so repeated calls are cheap.
     * Each reopen builds a fresh helper, and getWritableDatabase() creates the file or runs
     * onCreate/onUpgrade as needed; it may throw SQLException if the file cannot be opened.
     */
    public final void open() throws SQLException {
        if (!isOpen()) {
            // Schema version 2 is what the helper compares with the version stored in the file; a
            // file at a lower version gets onUpgrade.
            DatabaseHelper databaseHelper = new DatabaseHelper(MyApplication.getAppContext(), "db_sqlite_hghd_4_2", null, 2);
            database = databaseHelper.getWritableDatabase();
            // A newly opened handle has no open transaction, so any depth left over from the
            // previous, closed handle is cleared here.
            transactionDepth = 0;
        }
    }

    public DatabaseManager() {
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each constructing one.
     */
    public static DatabaseManager getInstance() {

        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }

        // Runs on every lookup, outside the lock, so getInstance() also reopens a database that
        // closeDatabase() has shut. Callers rely on this to make getDatabase() usable.
        instance.open();

        return instance;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so null gives "" and "abc" gives "abc"; any
     * non-empty value is returned unchanged.
     */
    public static String emptyIfNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * Returns the shared handle without opening it. It is null before the first open() and may be
     * a closed handle after closeDatabase(), so callers go through getInstance() first.
     */
    public static SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Must be paired with endTransaction(), normally in a finally block; otherwise
     * transactionDepth stays raised and closeDatabase() never closes.
     */
    public static void beginTransaction() {
        database.beginTransaction();
        transactionDepth++;
    }

    /**
     * Rolls back unless setTransactionSuccessful() was called inside this transaction. The counter
     * is floored at zero, so an unmatched call cannot drive it negative.
     */
    public static void endTransaction() {
        database.endTransaction();
        if (transactionDepth > 0) {
            transactionDepth--;
        }
    }

    /**
     * Marks the current transaction for commit. It must come before endTransaction() and leaves
     * transactionDepth unchanged.
     */
    public static void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    /**
     * Skips the close while a counted transaction is open. For example, after beginTransaction()
     * twice and endTransaction() once, depth is 1 and the call returns without closing. Errors
     * from close are printed and swallowed.
     */
    public static void closeDatabase() {
        try {
            if (transactionDepth > 0) {
                return;
            }
            database.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by open(): a handle shut by closeDatabase() counts as not open, so the next open()
     * builds a new helper.
     */
    public boolean isOpen() {
        return (database != null) && database.isOpen();
    }

    /**
     * Opened by open() with schema version 2. Android calls onCreate for a new file and onUpgrade
     * when the stored version is lower.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Both tables use CREATE ... IF NOT EXISTS, so running this on a database that already
            // has them changes nothing. Columns that an insert does not list have no DEFAULT and
            // are stored as NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS tblPhoto (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,idPhoto TEXT, indexPhoto INT, isFav INT, idFav INT, isDLed INT, type INT, verData INT, idDb INT, posDL INT, name TEXT, idAlbumRcm INT, server TEXT, typeUrl INT, url TEXT, nameThumb TEXT, urlThumb TEXT, nameO TEXT, urlO TEXT, widthO INT, heightO INT, width INT, height INT, int1 INT, int2 INT, int3 INT, int4 INT, int5 INT, txt1 TEXT, txt2 TEXT, txt3 TEXT, txt4 TEXT, txt5 TEXT);");
            db.execSQL("CREATE TABLE IF NOT EXISTS tblDataVideoRcm (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,idAlbum INT, idData TEXT, indexData INT, isFav INT, idFav INT, isDLed INT, indexDLed INT, saveByPremium INT, type INT, verData INT, idDb INT, typeUrl INT, server TEXT, name TEXT, extension TEXT, url TEXT, serverThumb TEXT, nameThumb TEXT, extensionThumb TEXT, urlThumb TEXT, width INT, height INT, length INT, duration INT, int1 INT, int2 INT, int3 INT, int4 INT, int5 INT, txt1 TEXT, txt2 TEXT, txt3 TEXT, txt4 TEXT, txt5 TEXT);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade only reruns the create statements. Because of IF NOT EXISTS, existing
            // tables keep their rows and their old column set, and only missing tables are added.
            onCreate(db);
        }
    }

    /**
     * Static helpers over tblPhoto, all going through DatabaseManager.getDatabase(). Each
     * statement-based method expects a statement compiled by the matching compile method in this
     * class.
     */
    public static class PhotoDao {
        /**
         * Projection used by the page and id queries. readPhoto looks columns up by name, so their
         * order does not matter here, but every column it reads, including isFav and idFav, must
         * be listed.
         */
        public static String[] photoColumns = {"id", "idPhoto", "indexPhoto", "isFav", "idFav", "isDLed", "type", "verData", "idDb", "posDL", "name"
                , "width", "height", "idAlbumRcm", "server", "typeUrl", "url", "nameThumb", "urlThumb", "nameO", "urlO", "widthO", "heightO", "int1", "int2", "int3", "int4", "int5", "txt1", "txt2"
                , "txt3", "txt4", "txt5"};

        /**
         * Positions 1 to 20 follow the column list in compileInsertStatement, not the table's
         * column order, so a new column must be added in both places together. Text fields pass
         * through safeString because binding null with bindString throws. Returns the new row id,
         * or -1 on any failure.
         */
        public static long insertPhoto(PhotoItem photoItem, SQLiteStatement insertStmt) {
            try {

                insertStmt.bindLong(1, photoItem.idAlbumRcm);                                                    //idAlbumRcm               1
                insertStmt.bindString(2, DatabaseManager.safeString(photoItem.idPhoto));                      //idPhoto                  2
                insertStmt.bindString(3, DatabaseManager.safeString(photoItem.server));                      //server                   3
                insertStmt.bindLong(4, photoItem.indexPhoto);                                                    //indexPhoto               4
                insertStmt.bindLong(5, photoItem.typeUrl);                                                    //typeUrl                  5
                insertStmt.bindString(6, DatabaseManager.safeString(photoItem.name));                      //name                     6
                insertStmt.bindString(7, DatabaseManager.safeString(photoItem.url));                      //url                      7
                insertStmt.bindString(8, DatabaseManager.safeString(photoItem.nameThumb));                      //nameThumb                8
                insertStmt.bindString(9, DatabaseManager.safeString(photoItem.urlThumb));                      //urlThumb                 9
                insertStmt.bindString(10, DatabaseManager.safeString(photoItem.nameO));                      //nameO                    10
                insertStmt.bindString(11, DatabaseManager.safeString(photoItem.urlO));                      //urlO                     11
                insertStmt.bindLong(12, photoItem.type);                                                   //type                     12
                insertStmt.bindLong(13, photoItem.isDLed);                                                   //isDLed                   13
                insertStmt.bindLong(14, photoItem.verData);                                                   //verData                  14
                insertStmt.bindLong(15, photoItem.idDb);                                                   //idDb                     15
                insertStmt.bindLong(16, photoItem.width);                                                   //width                    16
                insertStmt.bindLong(17, photoItem.height);                                                   //height                   17
                insertStmt.bindLong(18, photoItem.widthO);                                                   //widthO                   18
                insertStmt.bindLong(19, photoItem.heightO);                                                   //heightO                  19
                insertStmt.bindLong(20, photoItem.posDL);                                                   //posDL                    20

                // Bindings stay on the statement, so the same compiled statement can be reused for
                // the next item; each bind overwrites the value at its position.
                return insertStmt.executeInsert();
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        /**
         * Compiling once and reusing the statement in a loop, typically between beginTransaction
         * and endTransaction, avoids parsing the SQL for every row. isFav, idFav and the int/txt
         * spare columns are not set and stay NULL.
         */
        public static SQLiteStatement compileInsertStatement() {
            return DatabaseManager.getDatabase().compileStatement("INSERT INTO tblPhoto (idAlbumRcm,idPhoto,server,indexPhoto,typeUrl,name,url,nameThumb,urlThumb,nameO,urlO,type,isDLed,verData,idDb" +
                    ",width,height,widthO,heightO,posDL) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
        }

        /**
         * The album id is written into the SQL text, so the statement only touches rows of that
         * album. The three placeholders take type, verData and idDb in that order, which is how
         * deleteById binds them.
         */
        public static SQLiteStatement compileUpdateTypeVersion(int idAlbum) {
            return DatabaseManager.getDatabase().compileStatement("UPDATE tblPhoto SET type=?,verData=? WHERE idAlbumRcm=" + idAlbum + " AND idDb=?;");
        }

        /**
         * The placeholders are the new indexPhoto and the row id, matching updateIndexById's
         * binding order. Every matched row is also flagged isDLed=1.
         */
        public static SQLiteStatement compileMarkDownloaded() {
            return DatabaseManager.getDatabase().compileStatement("UPDATE tblPhoto SET isDLed=1,indexPhoto=? WHERE id =?;");
        }

        /**
         * Returns {index, found}: the highest indexPhoto among the album's downloaded rows with 1,
         * or {0, 0} when none exist or a query fails. For example, downloaded indexes 3, 7 and 5
         * give {7, 1}. The found flag is what separates a real index 0 from no result.
         */
        public static int[] getLastDownloadedIndex(int idAlbumRcm) {
            int result[] = new int[2];
            try {
                // Sorting descending puts the maximum first. The query still fetches every
                // matching row, though only the first is read.
                Cursor cursor = DatabaseManager.getDatabase().query("tblPhoto", new String[]{"indexPhoto"}, "idAlbumRcm=" + idAlbumRcm + " AND isDLed=1", null, null, null, "indexPhoto DESC");
                try {
                    if (cursor.moveToFirst()) {
                        result[0] = cursor.getInt(cursor.getColumnIndex("indexPhoto"));
                        result[1] = 1;

                    } else {
                        result[0] = 0;
                        result[1] = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result[0] = 0;
                    result[1] = 0;
                } finally {
                    // The inner finally closes the cursor even when reading fails. The outer catch
                    // covers the query itself failing, for example when the database handle is
                    // null.
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                result[0] = 0;
                result[1] = 0;
            }
            return result;
        }

        /**
         * Same as getLastDownloadedIndex but ascending, so it gives the lowest downloaded index;
         * with indexes 3, 7 and 5 it returns {3, 1}.
         */
        public static int[] getFirstDownloadedIndex(int idAlbumRcm) {
            int result[] = new int[2];
            try {
                Cursor cursor = DatabaseManager.getDatabase().query("tblPhoto", new String[]{"indexPhoto"}, "idAlbumRcm=" + idAlbumRcm + " AND isDLed=1", null, null, null, "indexPhoto ASC");
                try {
                    if (cursor.moveToFirst()) {
                        result[0] = cursor.getInt(cursor.getColumnIndex("indexPhoto"));
                        result[1] = 1;

                    } else {
                        result[0] = 0;
                        result[1] = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result[0] = 0;
                    result[1] = 0;
                } finally {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                result[0] = 0;
                result[1] = 0;
            }
            return result;
        }

        /**
         * Returns the row ids of photos not yet downloaded, at most limit of them. The result is
         * null when limit is not positive, when no row matches, or when reading fails before the
         * list is created.
         */
        public static ArrayList<Integer> getUndownloadedIds(int idAlbumRcm, int verData, int limit, int typeMax) {
            // Filter rules: type must be above -1 and, when typeMax is positive, at most typeMax;
            // an idAlbumRcm of 0 switches to idAlbumRcm<=0 instead of an exact match; verData acts
            // as a ceiling. For example, arguments (5, 3, 10, 2) build "type>-1 AND type<=2 AND
            // idAlbumRcm=5 AND verData<=3 AND isDLed=0".
            Cursor cursor = DatabaseManager.getDatabase().query("tblPhoto", photoColumns, "type>-1 AND " + (typeMax > 0 ? ("type<=" + typeMax + " AND ") : "") + "idAlbumRcm"
                    + (idAlbumRcm == 0 ? "<=" : "=") + idAlbumRcm + " AND verData<=" + verData + " AND isDLed=0", null, null, null, "id ASC,posDL DESC");
            ArrayList<Integer> listIds = null;
            try {
                // Because limit is checked before moveToFirst, a zero or negative limit returns
                // null without reading any row.
                if (limit > 0 && cursor.moveToFirst()) {
                    listIds = new ArrayList<>();
                    int countItem = 0;

                    do {
                        listIds.add(cursor.getInt(cursor.getColumnIndex("id")));
                        countItem++;
                    } while (!(countItem >= limit || !cursor.moveToNext()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // If the query itself throws, that happens before this try block, so the exception
                // reaches the caller instead of being printed.
                cursor.close();
            }

            return listIds;
        }

        /**
         * Uses the same filter as getUndownloadedIds, so the count equals the size of that
         * method's list whenever limit is at least this count (0 where that method returns null).
         */
        public static int countUndownloaded(int idAlbumRcm, int verData, int typeMax) {
            return (int) DatabaseUtils.queryNumEntries(DatabaseManager.getDatabase(), "tblPhoto", "type>-1 AND " + (typeMax > 0 ? ("type<=" + typeMax + " AND ") : "") + "idAlbumRcm"
                    + (idAlbumRcm == 0 ? "<=" : "=") + idAlbumRcm + " AND verData<=" + verData + " AND isDLed=0");
        }

        /**
         * A verData of 0 drops the version condition; any other value must match that version
         * exactly, not as a ceiling. For example, (0, 4) counts all rows of album 4, and (2, 0)
         * counts rows with idAlbumRcm<=0 and verData=2.
         */
        public static int countPhotos(int verData, int idAlbumRcm) {
            return (int) DatabaseUtils.queryNumEntries(DatabaseManager.getDatabase(), "tblPhoto", "idAlbumRcm" + (idAlbumRcm == 0 ? "<=" : "=") + idAlbumRcm + (verData == 0 ? "" : (" AND verData=" + verData)));
        }

        /**
         * Returns the highest verData stored for the album, read from the first row of a
         * descending sort, or 0 when the album has no rows or anything fails. Here the album id is
         * a bound argument, so 0 matches only album 0. The return inside the try still runs the
         * finally, so the cursor is closed.
         */
        public static int getMaxVersion(int idAlbumRcm) {
            try {
                Cursor cursor = DatabaseManager.getDatabase().query("tblPhoto", new String[]{"verData"}, "idAlbumRcm=?", new String[]{String.valueOf(idAlbumRcm)}, null, null, "verData DESC");
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getInt(cursor.getColumnIndex("verData"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return 0;
        }

        /**
         * Binds the new index and the row id in the order compileMarkDownloaded expects. Returns
         * the number of rows changed, or -1 if binding or execution throws.
         */
        public static int updateIndexById(int id, int index, SQLiteStatement updateStmt) {
            try {

                updateStmt.bindLong(1, index);
                updateStmt.bindLong(2, id);

                return updateStmt.executeUpdateDelete();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return -1;
        }

        /**
         * Binds type, verData and idDb in the order compileUpdateTypeVersion declares. Returns the
         * affected row count, or 0 on failure.
         */
        public static int deleteById(PhotoItem item, SQLiteStatement deleteStmt) {

            try {
                deleteStmt.bindLong(1, item.type);
                deleteStmt.bindLong(2, item.verData);
                deleteStmt.bindLong(3, item.idDb);

                return deleteStmt.executeUpdateDelete();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return 0;
        }

        /**
         * Builds a PhotoItem from the cursor's current row. The cursor must already sit on a row
         * and include every column read here. isPremium chooses whether idFav or isFav is filled;
         * the other keeps PhotoItem's default.
         */
        public static PhotoItem readPhoto(Cursor cursor, boolean isPremium) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.idAlbumRcm = cursor.getInt(cursor.getColumnIndex("idAlbumRcm"));
            photoItem.id = cursor.getInt(cursor.getColumnIndex("id"));
            photoItem.idPhoto = cursor.getString(cursor.getColumnIndex("idPhoto"));
            photoItem.indexPhoto = cursor.getInt(cursor.getColumnIndex("indexPhoto"));
            photoItem.typeUrl = cursor.getInt(cursor.getColumnIndex("typeUrl"));
            photoItem.name = cursor.getString(cursor.getColumnIndex("name"));

            if (isPremium) {
                photoItem.idFav = cursor.getInt(cursor.getColumnIndex("idFav"));
            } else {
                photoItem.isFav = cursor.getInt(cursor.getColumnIndex("isFav"));
            }

            // For typeUrl 1 the server, thumbnail and original-size fields are left unset. Every
            // other typeUrl value reads them and passes the stored thumbnail URL to applyUrlThumb.
            if (photoItem.typeUrl != 1) {
                photoItem.server = cursor.getString(cursor.getColumnIndex("server"));
                photoItem.nameThumb = cursor.getString(cursor.getColumnIndex("nameThumb"));
                photoItem.storedUrlThumb = cursor.getString(cursor.getColumnIndex("urlThumb"));
                photoItem.applyUrlThumb(photoItem.storedUrlThumb);
                photoItem.storedUrlO = cursor.getString(cursor.getColumnIndex("urlO"));
            }

            // url is read for every typeUrl, and storedUrl keeps the raw column value before
            // applyUrl runs on it.
            photoItem.storedUrl = cursor.getString(cursor.getColumnIndex("url"));
            photoItem.applyUrl(photoItem.storedUrl);

            return photoItem;
        }

        /**
         * Reads the first page of downloaded photos (isDLed=1) in ascending indexPhoto order, with
         * the same type, album and version filter as getUndownloadedIds. Ads appear only when the
         * activity is not premium, and they use the activity's existing placers, unlike
         * getPhotoPageWithAds, which creates fresh ones.
         */
        public static LoadResult getPhotoPage(MainActivity mainActivity, int idAlbumRcm, int verData, int countQuery, int typeMax) {
            Cursor cursor = DatabaseManager.getDatabase().query("tblPhoto", photoColumns, "type>-1 AND " + (typeMax > 0 ? ("type<=" + typeMax + " AND ") : "") + "idAlbumRcm" + (idAlbumRcm == 0 ? "<=" : "=") + idAlbumRcm + " AND verData<=" + verData + " AND isDLed=1", null, null, null, "indexPhoto ASC");
            // photos stays null when no row matches. The two ad lists also stay null when the user
            // is premium.
            LoadResult loadResult = new LoadResult();
            try {

                if (cursor.moveToFirst()) {

                    AdPlacer adPlacerDsl = null;
                    AdPlacer adPlacerInterstial = null;

                    int countItem = 0;
                    boolean showAds = !mainActivity.isPremium();
                    loadResult.photos = new ArrayList<>();
                    if (showAds) {
                        loadResult.photosWithListAds = new ArrayList<>();
                        adPlacerDsl = mainActivity.getListAdPlacer();

                        loadResult.photosWithInterstitialAds = new ArrayList<>();
                        adPlacerInterstial = mainActivity.getInterstitialAdPlacer();
                    }

                    // Each photo goes into photos and, when ads are shown, into both ad lists.
                    // After each photo, each placer is asked once, and any answer other than -1
                    // appends an ad placeholder (isAd true, adPosition set) right after it. For
                    // example, if the list placer answers -1, 2, -1 for three photos,
                    // photosWithListAds is photo, photo, ad(2), photo.
                    do {
                        PhotoItem photoItem = readPhoto(cursor, false);
                        loadResult.photos.add(photoItem);
                        countItem++;

                        if (showAds) {
                            loadResult.photosWithListAds.add(photoItem);
                            int adDsl = adPlacerDsl.nextAdPosition();
                            if (adDsl != -1) {
                                PhotoItem photoItemAd = new PhotoItem();
                                photoItemAd.isAd = true;
                                photoItemAd.adPosition = adDsl;
                                loadResult.photosWithListAds.add(photoItemAd);
                            }

                            loadResult.photosWithInterstitialAds.add(photoItem);
                            int adInter = adPlacerInterstial.nextAdPosition();
                            if (adInter != -1) {
                                PhotoItem photoItemAd = new PhotoItem();
                                photoItemAd.isAd = true;
                                photoItemAd.adPosition = adInter;
                                loadResult.photosWithInterstitialAds.add(photoItemAd);
                            }
                        }
                    } while (!(countItem >= countQuery || !cursor.moveToNext()));
                }

                // True when the loop ended because the rows ran out or none matched. When the loop
                // stops at countQuery, the cursor still sits on the last row read, so this is
                // false even if that row was the final one. For example, 10 matching rows with
                // countQuery 10 give false, while 8 rows give true.
                loadResult.reachedEnd = cursor.isAfterLast();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing is wrapped on its own so a failure there is printed rather than
                // discarding the result already built.
                try {
                    cursor.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            return loadResult;
        }

        /**
         * Reads a later page starting at offset posQuery, with the same filter and order as
         * getPhotoPage. Instead of the activity's existing placers it creates new ones and, when
         * showAds is set, lets them resume from the lists already built, so an ad can be emitted
         * before this page's first photo.
         */
        public static LoadResult getPhotoPageWithAds(MainActivity mainActivity, int idAlbumRcm, int verData, int posQuery, int countQuery, int typeMax, boolean showAds, ArrayList<PhotoItem> listDsl, ArrayList<PhotoItem> listInterstitial) {
            Cursor cursor = DatabaseManager.getDatabase().query("tblPhoto", photoColumns, "type>-1 AND " + (typeMax > 0 ? ("type<=" + typeMax + " AND ") : "") + "idAlbumRcm" + (idAlbumRcm == 0 ? "<=" : "=") + idAlbumRcm + " AND verData<=" + verData + " AND isDLed=1", null, null, null, "indexPhoto ASC");
            LoadResult loadResult = new LoadResult();
            try {
                // An offset at or past the row count skips the loop, leaving photos null and
                // reachedEnd true.
                if (cursor.moveToPosition(posQuery)) {

                    loadResult.photos = new ArrayList<>();
                    AdPlacer adPlacerDsl = null;
                    AdPlacer adPlacerInterstial = null;

                    int countItem = 0;
                    if (showAds) {
                        // A resumed ad, if any, becomes the first element of photosWithListAds,
                        // ahead of the page's first photo. The interstitial list below works the
                        // same way.
                        loadResult.photosWithListAds = new ArrayList<>();

                        adPlacerDsl = mainActivity.createListAdPlacer(0);
                        if (listDsl != null && !listDsl.isEmpty()) {
                            int i = listDsl.size() - 1;
                            PhotoItem photoItemDsl;

                            // walk back to the last entry the placer recognises, then ask it for the next ad position
                            for (; i >= 0; i--) {
                                photoItemDsl = listDsl.get(i);
                                if (adPlacerDsl.isKnownAd(photoItemDsl.isAd, photoItemDsl.adPosition)) {
                                    break;
                                }
                            }
                            // The whole previous list size is passed, ad entries included; for
                            // example, a previous list of 9 photos and 3 ads passes 12.
                            int nextPos = adPlacerDsl.resumeAdPosition(listDsl.size());
                            if (nextPos != -1) {

                                photoItemDsl = new PhotoItem();
                                photoItemDsl.isAd = true;
                                photoItemDsl.adPosition = nextPos;
                                loadResult.photosWithListAds.add(photoItemDsl);
                            }
                        }

                        loadResult.photosWithInterstitialAds = new ArrayList<>();
                        // When listInterstitial is null or empty, no resumption happens and only
                        // nextAdPosition is used for this page.
                        adPlacerInterstial = mainActivity.createInterstitialAdPlacer(0);
                        if (listInterstitial != null && !listInterstitial.isEmpty()) {
                            int i = listInterstitial.size() - 1;
                            PhotoItem photoItemInter;
                            for (; i >= 0; i--) {
                                photoItemInter = listInterstitial.get(i);
                                if (adPlacerInterstial.isKnownAd(photoItemInter.isAd, photoItemInter.adPosition)) {
                                    break;
                                }
                            }
                            int nextPos = adPlacerInterstial.resumeAdPosition(listInterstitial.size());
                            if (nextPos != -1) {
                                photoItemInter = new PhotoItem();
                                photoItemInter.isAd = true;
                                photoItemInter.adPosition = nextPos;
                                loadResult.photosWithInterstitialAds.add(photoItemInter);
                            }
                        }
                    }

                    // Interleaves photos and ads the same way as getPhotoPage. With showAds false
                    // the placers are never created and both ad lists stay null.
                    do {
                        PhotoItem photoItem = readPhoto(cursor, false);
                        loadResult.photos.add(photoItem);
                        countItem++;

                        if (showAds) {
                            loadResult.photosWithListAds.add(photoItem);
                            int adDsl = adPlacerDsl.nextAdPosition();
                            if (adDsl != -1) {
                                PhotoItem photoItemDsl = new PhotoItem();
                                photoItemDsl.isAd = true;
                                photoItemDsl.adPosition = adDsl;
                                loadResult.photosWithListAds.add(photoItemDsl);
                            }


                            loadResult.photosWithInterstitialAds.add(photoItem);
                            int adInter = adPlacerInterstial.nextAdPosition();
                            if (adInter != -1) {
                                PhotoItem photoItemInterstitial = new PhotoItem();
                                photoItemInterstitial.isAd = true;
                                photoItemInterstitial.adPosition = adInter;
                                loadResult.photosWithInterstitialAds.add(photoItemInterstitial);
                            }
                        }

                    } while (!(countItem >= countQuery || !cursor.moveToNext()));
                }

                // Same end test as getPhotoPage: false when exactly countQuery rows were taken,
                // even if none remain.
                loadResult.reachedEnd = cursor.isAfterLast();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    cursor.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            return loadResult;
        }
    }

    /**
     * The DAOs call this before every bindString, so a missing text field is stored as an empty
     * string instead of failing the bind.
     */
    public static String safeString(String value) {
        return emptyIfNull(value);
    }

    /**
     * Static helpers over tblDataVideoRcm using the shared handle. Each update helper must be
     * given the statement compiled by its matching compile method, because binding orders differ
     * between them.
     */
    public static class VideoDao {
        /**
         * readVideo looks columns up by name, so every column it reads must appear in this
         * projection.
         */
        public static String videoColumns[] = {"id", "idAlbum", "idData", "indexData", "isFav", "idFav", "isDLed", "indexDLed",
                "saveByPremium", "type", "verData", "idDb", "typeUrl", "server", "name", "extension", "url", "serverThumb", "nameThumb"
                , "extensionThumb", "urlThumb", "width", "height", "length", "duration", "int1", "int2", "int3", "int4", "int5", "txt1",
                "txt2", "txt3", "txt4", "txt5"};

        /**
         * The 21 placeholders follow the listed column order, and insertVideo binds them by that
         * position.
         */
        public static SQLiteStatement compileInsertStatement() {
            return DatabaseManager.getDatabase().compileStatement("INSERT INTO tblDataVideoRcm (idAlbum,idData,indexData,typeUrl,server,name,extension,url,serverThumb,nameThumb,extensionThumb,urlThumb,type,isDLed,verData,idDb,width,height,length,duration,isFav) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);");
        }

        /**
         * Always stores isDLed and isFav as 0, whatever the item holds, so a fresh row starts as
         * not downloaded and not a favourite. indexDLed, saveByPremium and idFav are not set and
         * stay NULL. Returns the new row id, or -1 on failure.
         */
        public static long insertVideo(RcmRow item, SQLiteStatement insertStrm) {
            try {

                insertStrm.bindLong(1, item.idAlbum);                                                  //idAlbum   1
                insertStrm.bindString(2, DatabaseManager.safeString(item.idData));                    //idData   2
                insertStrm.bindLong(3, item.indexData);                                                  //indexData   3
                insertStrm.bindLong(4, item.typeUrl);                                                   //typeUrl   4
                insertStrm.bindString(5, DatabaseManager.safeString(item.server));                    //server   5
                insertStrm.bindString(6, DatabaseManager.safeString(item.name));                    //name   6
                insertStrm.bindString(7, DatabaseManager.safeString(item.extension));                    //extension   7
                insertStrm.bindString(8, DatabaseManager.safeString(item.url));                   //url   8
                insertStrm.bindString(9, DatabaseManager.safeString(item.serverThumb));                   //serverThumb   9
                insertStrm.bindString(10, DatabaseManager.safeString(item.nameThumb));                   //nameThumb   10
                insertStrm.bindString(11, DatabaseManager.safeString(item.extensionThumb));                   //extensionThumb   11
                insertStrm.bindString(12, DatabaseManager.safeString(item.urlThumb));                   //urlThumb   12
                insertStrm.bindLong(13, item.type);                                                 //type    13
                insertStrm.bindLong(14, 0);                    //isDLed    14
                insertStrm.bindLong(15, item.verData);                    //verData    15
                insertStrm.bindLong(16, item.idDb);                                              //idDb    16
                insertStrm.bindLong(17, item.width);                          //width    17
                insertStrm.bindLong(18, item.height);                                                //height    18
                insertStrm.bindLong(19, item.length);                                                 //length    19
                insertStrm.bindLong(20, item.duration);                                                //duration    20
                insertStrm.bindLong(21, 0);                                         //isFav    21

                return insertStrm.executeInsert();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return -1;
        }

        /**
         * Maps the cursor's current row to a RcmRow. name, url and the thumbnail name and URL go
         * through RcmRow setters, while the other fields are assigned directly.
         */
        private static RcmRow readVideo(Cursor cursor) {
            RcmRow row = new RcmRow();
            row.id = cursor.getInt(cursor.getColumnIndex("id"));
            row.idAlbum = cursor.getInt(cursor.getColumnIndex("idAlbum"));
            row.idDb = cursor.getInt(cursor.getColumnIndex("idDb"));

            row.idData = cursor.getString(cursor.getColumnIndex("idData"));
            row.indexData = cursor.getInt(cursor.getColumnIndex("indexData"));
            row.typeUrl = cursor.getInt(cursor.getColumnIndex("typeUrl"));
            row.server = cursor.getString(cursor.getColumnIndex("server"));
            row.extension = cursor.getString((cursor.getColumnIndex("extension")));
            row.setName(cursor.getString(cursor.getColumnIndex("name")));
            row.setUrl(cursor.getString(cursor.getColumnIndex("url")));

            row.serverThumb = cursor.getString((cursor.getColumnIndex("serverThumb")));
            row.extensionThumb = cursor.getString((cursor.getColumnIndex("extensionThumb")));

            row.setNameThumb(cursor.getString(cursor.getColumnIndex("nameThumb")));
            row.setUrlThumb(cursor.getString(cursor.getColumnIndex("urlThumb")));

            row.width = cursor.getInt(cursor.getColumnIndex("width"));
            row.height = cursor.getInt(cursor.getColumnIndex("height"));
            row.length = cursor.getInt(cursor.getColumnIndex("length"));
            row.duration = cursor.getInt(cursor.getColumnIndex("duration"));

            // The download fields are read last, inside their own guard. If any read throws, the
            // error is printed and the row is still returned with the values read so far.
            // resolveDownloadState runs only after all three reads succeed.
            try {
                row.saved = cursor.getInt(cursor.getColumnIndex("isDLed"));
                row.position = cursor.getInt(cursor.getColumnIndex("indexDLed"));
                row.premium = cursor.getInt(cursor.getColumnIndex("saveByPremium"));
                row.downloadState = row.resolveDownloadState();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return row;
        }

        /**
         * Loads one page of an album's videos from offset offest, highest indexData first. Rows
         * are filtered on type (above -1, and at most maxType when positive) and on verData up to
         * the album's version. Unlike the photo queries, downloaded and not-downloaded rows are
         * both included, and an album id of 0 is matched exactly.
         */
        public static VideoPage getVideoPageWithAds(MainActivity mainActivity, VideoAlbum album, int offest, int count, int maxType, boolean showAds, ArrayList<RcmRow> listDsl) {
            Cursor cursor = DatabaseManager.getDatabase().query("tblDataVideoRcm", videoColumns, "type>-1 AND " + (maxType > 0 ? ("type<=" + maxType + " AND ") : "") + "idAlbum=" + album.id + " AND verData<=" + album.version, null, null, null, "indexData DESC");
            VideoPage videoPage = new VideoPage();
            try {
                // An offset at or past the row count leaves items and extraItems null and sets
                // loaded true.
                if (cursor.moveToPosition(offest)) {


                    ArrayList<RcmRow> listAds = null;
                    AdPlacer adPlacerDsl = null;

                    if (showAds) {
                        listAds = new ArrayList<>();
                        adPlacerDsl = mainActivity.createListAdPlacer(0);
                        if (listDsl != null && !listDsl.isEmpty()) {
                            int i = listDsl.size() - 1;
                            RcmRow row;

                            // walk back to the last entry the placer recognises, then ask it for the next ad position
                            for (; i >= 0; i--) {
                                row = listDsl.get(i);
                                if (adPlacerDsl.isKnownAd(row.isAd, row.adPosition)) {
                                    break;
                                }
                            }
                            // Any resumed ad goes at the start of extraItems, ahead of this
                            // page's first video.
                            int nextPos = adPlacerDsl.resumeAdPosition(listDsl.size());
                            if (nextPos != -1) {

                                row = new RcmRow();
                                row.isAd = true;
                                row.adPosition = nextPos;
                                listAds.add(row);
                            }
                        }
                    }

                    int countItem = 0;

                    ArrayList<RcmRow> listItem = new ArrayList<>();
                    // extraItems receives each video and, after it, an ad placeholder whenever the
                    // placer returns a position other than -1; items holds videos only. For
                    // example, with answers -1 and 4 for two videos, extraItems is video, video,
                    // ad(4), plus any resumed ad in front.
                    do {
                        RcmRow row = readVideo(cursor);
                        listItem.add(row);
                        countItem++;

                        if (showAds) {
                            listAds.add(row);
                            int nextPos = adPlacerDsl.nextAdPosition();
                            if (nextPos != -1) {
                                RcmRow rowDsl = new RcmRow();
                                rowDsl.isAd = true;
                                rowDsl.adPosition = nextPos;
                                listAds.add(rowDsl);
                            }
                        }

                    } while (!(countItem >= count || !cursor.moveToNext()));
                    // When showAds is false, listAds was never created, so extraItems is set to
                    // null here.
                    videoPage.items = listItem;
                    videoPage.extraItems = listAds;
                }
                // Follows the same rule as the photo pages: true when the rows ran out, false when
                // the loop stopped at count even if no rows remain. With count 20 and exactly 20
                // rows it is false.
                videoPage.loaded = cursor.isAfterLast();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    cursor.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            return videoPage;
        }

        /**
         * First-page variant: it starts at the first row and decides on ads from the activity's
         * premium flag. It uses the activity's existing list placer rather than a new one and does
         * not resume from earlier lists.
         */
        public static VideoPage getVideoPage(MainActivity mainActivity, VideoAlbum album, int count, int maxType) {
            Cursor cursor = DatabaseManager.getDatabase().query("tblDataVideoRcm", videoColumns, "type>-1 AND " + (maxType > 0 ? ("type<=" + maxType + " AND ") : "") + "idAlbum=" + album.id + " AND verData<=" + album.version, null, null, null, "indexData DESC");
            VideoPage videoPage = new VideoPage();
            try {
                if (cursor.moveToFirst()) {

                    ArrayList<RcmRow> listAds = null;
                    AdPlacer adPlacerDsl = null;

                    boolean showAds = !mainActivity.isPremium();
                    if (showAds) {
                        listAds = new ArrayList<>();
                        adPlacerDsl = mainActivity.getListAdPlacer();
                    }

                    int countItem = 0;

                    ArrayList<RcmRow> listItem = new ArrayList<>();
                    do {
                        RcmRow row = readVideo(cursor);
                        listItem.add(row);
                        countItem++;

                        if (showAds) {
                            listAds.add(row);
                            int nextPos = adPlacerDsl.nextAdPosition();
                            if (nextPos != -1) {
                                RcmRow rowDsl = new RcmRow();
                                rowDsl.isAd = true;
                                rowDsl.adPosition = nextPos;
                                listAds.add(rowDsl);
                            }
                        }

                    } while (!(countItem >= count || !cursor.moveToNext()));
                    // items and extraItems stay null when the album has no matching rows.
                    // extraItems is also null for premium users.
                    videoPage.items = listItem;
                    videoPage.extraItems = listAds;
                }
                videoPage.loaded = cursor.isAfterLast();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    cursor.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            return videoPage;
        }

        /**
         * Uses bound arguments. A verData of 0 drops the version test, and any other value must
         * match exactly. For example, (0, 4) runs "idAlbum=?" with {"4"}, and (3, 4) runs
         * "idAlbum=? AND verData=?" with {"4", "3"}.
         */
        public static int countVideos(int verData, int idAlbum) {
            return (int) DatabaseUtils.queryNumEntries(DatabaseManager.getDatabase(), "tblDataVideoRcm", "idAlbum=?" + (verData == 0 ? "" : " AND verData=?"),
                    verData == 0 ? new String[]{String.valueOf(idAlbum)} : new String[]{String.valueOf(idAlbum), String.valueOf(verData)});
        }

        /**
         * The album id is fixed into the SQL. The placeholders are type, verData and idDb,
         * matching updateTypeById.
         */
        public static SQLiteStatement compileUpdateTypeVersion(int idAlbum) {
            return DatabaseManager.getDatabase().compileStatement("UPDATE tblDataVideoRcm SET type=?,verData=? WHERE idAlbum=" + idAlbum + " AND idDb=?;");
        }

        /**
         * The placeholders are typeUrl, verData and idDb, matching updateTypeUrlById.
         */
        public static SQLiteStatement compileUpdateTypeUrlVersion(int idAlbum) {
            return DatabaseManager.getDatabase().compileStatement("UPDATE tblDataVideoRcm SET typeUrl=?,verData=? WHERE idAlbum=" + idAlbum + " AND idDb=?;");
        }

        /**
         * The placeholders are typeUrl, type, verData and idDb, in the order
         * updateTypeUrlVersionById binds them.
         */
        public static SQLiteStatement compileUpdateTypeUrlTypeVersion(int idAlbum) {
            return DatabaseManager.getDatabase().compileStatement("UPDATE tblDataVideoRcm SET typeUrl=?,type=?,verData=? WHERE idAlbum=" + idAlbum + " AND idDb=?;");
        }

        /**
         * Returns the number of rows changed; 0 means no row of that album had this idDb, or the
         * update failed. The other update helpers below report the same way.
         */
        public static int updateTypeById(RcmRow row, SQLiteStatement updateStmt) {

            try {
                updateStmt.bindLong(1, row.type);
                updateStmt.bindLong(2, row.verData);
                updateStmt.bindLong(3, row.idDb);

                return updateStmt.executeUpdateDelete();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return 0;
        }

        public static int updateTypeUrlById(RcmRow row, SQLiteStatement updateStmt) {

            try {
                updateStmt.bindLong(1, row.typeUrl);                               //typeUrl  1
                updateStmt.bindLong(2, row.verData);                               //verData  2
                updateStmt.bindLong(3, row.idDb);                            //idDb     3

                return updateStmt.executeUpdateDelete();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return 0;
        }

        /**
         * The placeholders are typeUrl, server, serverThumb, verData and idDb, matching
         * updateServerById.
         */
        public static SQLiteStatement compileUpdateServerVersion(int idAlbum) {
            return DatabaseManager.getDatabase().compileStatement("UPDATE tblDataVideoRcm SET typeUrl=?,server=?,serverThumb=?,verData=? WHERE idAlbum=" + idAlbum + " AND idDb=?;");
        }

        /**
         * Null server strings are bound as empty strings through safeString, so a missing server
         * clears the stored value rather than failing.
         */
        public static int updateServerById(RcmRow row, SQLiteStatement updateStmt) {

            try {
                updateStmt.bindLong(1, row.typeUrl);                               //typeUrl  1
                updateStmt.bindString(2, DatabaseManager.safeString(row.server));      //server   2
                updateStmt.bindString(3, DatabaseManager.safeString(row.serverThumb));    //serverThumb 3
                updateStmt.bindLong(4, row.verData);                               //verData  4
                updateStmt.bindLong(5, row.idDb);                           //idDb     5

                return updateStmt.executeUpdateDelete();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return 0;
        }

        /**
         * Same as compileUpdateServerVersion with type added as the first placeholder; it pairs
         * with updateTypeServerById.
         */
        public static SQLiteStatement compileUpdateTypeServerVersion(int idAlbum) {
            return DatabaseManager.getDatabase().compileStatement("UPDATE tblDataVideoRcm SET type=?,typeUrl=?,server=?,serverThumb=?,verData=? WHERE idAlbum=" + idAlbum + " AND idDb=?;");
        }

        public static int updateTypeServerById(RcmRow row, SQLiteStatement updateStmt) {

            try {
                updateStmt.bindLong(1, row.type);                               //type  1
                updateStmt.bindLong(2, row.typeUrl);                               //typeUrl  2
                updateStmt.bindString(3, DatabaseManager.safeString(row.server));      //server   3
                updateStmt.bindString(4, DatabaseManager.safeString(row.serverThumb));    //serverThumb 4
                updateStmt.bindLong(5, row.verData);                               //verData  5
                updateStmt.bindLong(6, row.idDb);                               //idDb 6

                return updateStmt.executeUpdateDelete();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return 0;
        }

        /**
         * Binds four values, so it fits only the statement from compileUpdateTypeUrlTypeVersion,
         * whose order is typeUrl, type, verData, idDb.
         */
        public static int updateTypeUrlVersionById(RcmRow row, SQLiteStatement updateStmt) {

            try {
                updateStmt.bindLong(1, row.typeUrl);                               //typeUrl  1
                updateStmt.bindLong(2, row.type);                               //type     2
                updateStmt.bindLong(3, row.verData);                               //verData  3
                updateStmt.bindLong(4, row.idDb);                               //idDb 4

                return updateStmt.executeUpdateDelete();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return 0;
        }

        /**
         * Marks the row with this id as downloaded; returns false when no row was updated.
         */
        public static boolean markVideoDownloaded(int id, int index, boolean isPremium) {
            try {
                // saveByPremium stores 1 or 0 from isPremium. Together with isDLed and indexDLed,
                // these are the columns readVideo reads back into saved, premium and position.
                ContentValues values = new ContentValues();
                values.put("isDLed", 1);
                values.put("indexDLed", index);
                values.put("saveByPremium", isPremium ? 1 : 0);
                // update returns the number of rows changed, so an id with no row gives false, as
                // does any exception.
                int rows = DatabaseManager.getDatabase().update("tblDataVideoRcm", values, "id=" + id, null);
                return rows > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        /**
         * Same as PhotoDao.getMaxVersion, but keyed by idAlbum in tblDataVideoRcm; returns 0 when
         * there are no rows or on failure.
         */
        public static int getMaxVersion(int idAlbum) {
            try {
                Cursor cursor = DatabaseManager.getDatabase().query("tblDataVideoRcm", new String[]{"verData"}, "idAlbum=?", new String[]{String.valueOf(idAlbum)}, null, null, "verData DESC");
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getInt(cursor.getColumnIndex("verData"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return 0;
        }
    }

}
