package wc;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import e3.c0_2;
import e3.y_2;

/**
 * Stand-in for an obfuscated helper class of the shrunk app: only Room's DBUtil.query, as j().
 */
public final class a0_2 {
    private a0_2() {
    }

    /** The application context. */
    public static Object d(android.content.Context context) {
        return context.getApplicationContext();
    }

    public static Cursor j(y_2 database, c0_2 query, boolean maybeCopy) {
        return DBUtil.query(database, query, maybeCopy, null);
    }
}
