package gc;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Stand-in for an obfuscated helper class of the shrunk app: only Room's
 * CursorUtil.getColumnIndexOrThrow, as l().
 */
public final class h_2 {
    private h_2() {
    }

    public static int l(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    public static <T> T d(Object... args) {
        return null;
    }

    public static <T> T c(Object... args) {
        return null;
    }
}
