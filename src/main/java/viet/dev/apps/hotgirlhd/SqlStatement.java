package viet.dev.apps.hotgirlhd;

import android.database.sqlite.SQLiteProgram;

/**
 * Binds the parameters (from 1) of a compiled SQLite statement or query.
 */
public final class SqlStatement {
    public final SQLiteProgram program;

    public SqlStatement(SQLiteProgram program) {
        this.program = program;
    }

    public final void bindNull(int index) {
        program.bindNull(index);
    }

    public final void bindString(int index, String value) {
        program.bindString(index, value);
    }

    public final void bindLong(int index, long value) {
        program.bindLong(index, value);
    }
}
