package viet.dev.apps.hotgirlhd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's small Room-style database over Android SQLite, holding the Preference table; its transactions
 * are those of its writable database.
 */
public class RoomDatabase extends SQLiteOpenHelper {
    /** A null name opens a database in memory. */
    public RoomDatabase(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, "
                + "PRIMARY KEY(`key`))");
    }

    /** Only version 1 exists, so there is nothing to upgrade. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Room's check that a call does not leave the coroutine holding a suspending transaction; this database
     * has no suspending (coroutine) transactions, so a call is never outside one.
     */
    public void assertNotSuspendingTransaction() {
    }

    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getWritableDatabase().endTransaction();
    }
}
