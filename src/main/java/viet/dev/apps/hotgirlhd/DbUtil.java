package viet.dev.apps.hotgirlhd;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.os.CancellationSignal;

/**
 * Runs the queries of the Room-style DAOs.
 */
public final class DbUtil {
    /**
     * Runs the query with its bound parameters and returns SQLite's own cursor; maybeCopy asks Room to copy a
     * large result into memory, which these small queries never need.
     */
    public static Cursor query(RoomDatabase database, RoomSqlQuery query, boolean maybeCopy,
                               CancellationSignal signal) {
        return database.getReadableDatabase().rawQueryWithFactory((db, driver, editTable, sqliteQuery) -> {
            query.bindTo(new SqlStatement(sqliteQuery));
            return new SQLiteCursor(driver, editTable, sqliteQuery);
        }, query.sql, null, null, signal);
    }
}
