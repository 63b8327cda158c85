package app.sqlite;

import android.content.Context;

/**
 * Stand-in for the SQLite open-helper configuration of Room, as the shrunk app names it: only the
 * fields that ProviderLambda's case 5 reads.
 */
public final class RoomConfig {
    public Context context;
    public String name;
    public Object migrationContainer;
    public boolean allowMainThreadQueries;
    public boolean useNoBackupDir;
    public boolean writeAheadLoggingEnabled;
}
