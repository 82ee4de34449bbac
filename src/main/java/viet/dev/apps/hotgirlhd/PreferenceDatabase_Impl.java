/*
 * Builds the database behind the single Preference table: the open helper that creates, drops and
 * opens it, the invalidation tracker that watches it, and a wipe of its rows. createOpenHelper
 * wraps a schema-version-1 RoomOpenHelper delegate, checked against IDENTITY_HASH, in the helper
 * the configured factory makes. Opening the database hands it to the base class and starts the
 * tracker on it.
 */
package viet.dev.apps.hotgirlhd;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * PreferenceDatabase as Room's annotation processor writes it: version 1 with the Preference table, which
 * PreferenceDao_Impl reads and writes.
 */
public final class PreferenceDatabase_Impl extends PreferenceDatabase {
    /** The schema's identity, kept in room_master_table and checked each time the database opens. */
    private static final String IDENTITY_HASH = "738c01774e35ffb639698e3207cdebe5";

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration,
                new RoomOpenHelper.Delegate(1) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase db) {
                        // key is the primary key and cannot be null, while long_value may be null;
                        // IF NOT EXISTS makes a repeated call harmless.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, "
                                + "`long_value` INTEGER, PRIMARY KEY(`key`))");
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase db) {
                        db.execSQL("DROP TABLE IF EXISTS `Preference`");
                    }

                    @Override
                    protected void onCreate(SupportSQLiteDatabase db) {
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        // The open database is kept before the tracker is initialised on it.
                        mDatabase = db;
                        internalInitInvalidationTracker(db);
                    }
                }, IDENTITY_HASH);
        return configuration.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                        .name(configuration.name)
                        .callback(openCallback)
                        .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps declare no shadow tables and no views, so Preference is the one table
        // whose changes are tracked.
        return new InvalidationTracker(this, new HashMap<String, String>(), new HashMap<String, Set<String>>(),
                "Preference");
    }

    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread unless main-thread queries were allowed.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // endTransaction runs in finally, and without setTransactionSuccessful a failed delete
            // is rolled back, leaving the rows intact.
            beginTransaction();
            db.execSQL("DELETE FROM `Preference`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
