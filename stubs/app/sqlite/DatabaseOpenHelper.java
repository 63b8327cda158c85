package app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.compat.RoomDelegate;

/**
 * Stand-in for the framework SQLite open helper of the sqlite library, as the shrunk app names it:
 * opens the named database; creating and upgrading are left to the callback's owner.
 */
public final class DatabaseOpenHelper extends SQLiteOpenHelper {
    public DatabaseOpenHelper(Context context, String name, RoomDelegate callback, Object migrationContainer,
            boolean allowMainThreadQueries) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
