package app.sql;

import androidx.room.RoomDatabase;

/**
 * Stand-in for Room's shared SQL statement, as the shrunk app names it: its database and its SQL.
 */
public abstract class SqlQuery {
    public final RoomDatabase database;

    protected SqlQuery(RoomDatabase database) {
        this.database = database;
    }

    public abstract String sql();
}
