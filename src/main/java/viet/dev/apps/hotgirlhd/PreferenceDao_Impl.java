/*
 * Implements PreferenceDao on a Room database. insert writes one Preference row inside a
 * transaction through the insertion adapter built in the constructor. getLongValue reads back the
 * long_value stored for a key with a one-argument query.
 */
package viet.dev.apps.hotgirlhd;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for key to long preferences.
 */
public final class PreferenceDao_Impl implements PreferenceDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Preference> insertionAdapter;

    public PreferenceDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Preference>(database) {
            public String createQuery() {
                // With OR REPLACE, a row that conflicts on a unique or primary key is replaced
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, Preference value) {
                // Nulls are bound as SQL NULL. The Long is unboxed only when present, so a null
                // longValue never triggers unboxing.
                if (value.key == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.key);
                }
                if (value.longValue == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.longValue.longValue());
                }
            }
        };
    }

    @Override
    public void insert(Preference preference) {
        // Calling from inside a suspending transaction is rejected. endTransaction in finally
        // commits only if setTransactionSuccessful was reached; otherwise the insert is rolled
        // back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(preference);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Long getLongValue(String key) {
        // The 1 is the number of bind arguments the query needs.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Stays null both when no row matches and when the row's long_value is NULL, so
            // callers cannot tell these apart. Only the first row is read.
            Long _result = null;
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result = Long.valueOf(_cursor.getLong(0));
                }
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even if reading throws.
            _cursor.close();
            _statement.release();
        }
    }
}
