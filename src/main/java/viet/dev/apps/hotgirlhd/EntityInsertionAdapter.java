package viet.dev.apps.hotgirlhd;

import android.database.sqlite.SQLiteStatement;

/**
 * Inserts entities through the statement of createQuery, with each entity's values bound by bind.
 */
public abstract class EntityInsertionAdapter<T> {
    public final RoomDatabase database;

    public EntityInsertionAdapter(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public abstract void bind(SqlStatement stmt, T value);

    public final void insert(T entity) {
        SQLiteStatement statement = database.getWritableDatabase().compileStatement(createQuery());
        try {
            bind(new SqlStatement(statement), entity);
            statement.executeInsert();
        } finally {
            statement.close();
        }
    }
}
