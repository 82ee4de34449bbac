package viet.dev.apps.hotgirlhd;

import java.util.Arrays;

/**
 * A query and the parameters bound to it (from 1; null binds SQL NULL), kept until the query runs.
 */
public final class RoomSqlQuery {
    public final String sql;
    public final String[] args;

    public RoomSqlQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static RoomSqlQuery acquire(String sql, int argCount) {
        return new RoomSqlQuery(sql, argCount);
    }

    public final void bindNull(int index) {
        args[index - 1] = null;
    }

    public final void bindString(int index, String value) {
        args[index - 1] = value;
    }

    public final void bindTo(SqlStatement statement) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                statement.bindNull(i + 1);
            } else {
                statement.bindString(i + 1, args[i]);
            }
        }
    }

    /** Drops the bound parameters once the query has run. */
    public final void release() {
        Arrays.fill(args, null);
    }
}
