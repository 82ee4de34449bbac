/*
 * Robolectric tests of preference storage. They cover a Room DAO over SQLite for key and
 * long-value pairs, the DAO's transaction handling when an insert fails, and a string cache over
 * SharedPreferences that reads its value once and writes through on set.
 */
package viet.dev.apps.hotgirlhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void daoStoresReplacesAndReadsBackThroughSqlite() {
        RoomDatabase database = Room.databaseBuilder(context, PreferenceDatabase.class, "preferences.db")
                .allowMainThreadQueries().build();
        PreferenceDao dao = new PreferenceDao_Impl(database);
        dao.insert(new Preference("last_sync", 5L));
        // A second insert with the same key replaces the first, so last_sync reads back 7.
        dao.insert(new Preference("last_sync", 7L));
        dao.insert(new Preference("cleared", null));
        assertEquals(Long.valueOf(7L), dao.getLongValue("last_sync"));
        // A stored null, an absent key and a null key all read back as null.
        assertNull(dao.getLongValue("cleared"));
        assertNull(dao.getLongValue("missing"));
        assertNull(dao.getLongValue(null));
        database.close();
    }

    @Test
    public void aFailedInsertEndsItsTransaction() {
        RoomDatabase database = Room.inMemoryDatabaseBuilder(context, PreferenceDatabase.class)
                .allowMainThreadQueries().build();
        PreferenceDao dao = new PreferenceDao_Impl(database);
        // A null key breaks a table constraint and the insert throws.
        assertThrows(SQLiteConstraintException.class, () -> dao.insert(new Preference(null, 1L)));
        // The throw must not leave a transaction open on the writable connection.
        assertFalse(database.getOpenHelper().getWritableDatabase().inTransaction());
        database.close();
    }

    @Test
    public void stringCacheReadsThePreferencesOnceAndWritesThrough() {
        PreferenceStore store = new PreferenceStore(context, "cache_prefs");
        PreferenceStringCache cache = new PreferenceStringCache(store, "token", null);
        assertNull(cache.getValue());
        store.getPreferences().edit().putString("token", "outside").commit();
        // A value written straight to the preferences after the first read is not seen, because
        // the cache read them only once.
        assertNull(cache.getValue());

        cache.setValue("mine");
        assertEquals("mine", cache.getValue());
        // setValue updates the cached value and also writes it to the preferences.
        assertEquals("mine", store.getPreferences().getString("token", null));
        // An empty key is rejected at construction.
        assertThrows(IllegalArgumentException.class, () -> new PreferenceStringCache(store, "", null));
    }
}
