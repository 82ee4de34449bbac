package viet.dev.apps.hotgirlhd;

import androidx.room.RoomDatabase;

/**
 * The Room database that holds the Preference table; Room.databaseBuilder builds its PreferenceDatabase_Impl.
 */
public abstract class PreferenceDatabase extends RoomDatabase {
}
