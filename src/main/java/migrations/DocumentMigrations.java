package migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The documents database's migrations: from version 1, whose documents table has the same
 * columns, to version 2 nothing changes in the table.
 */
public final class DocumentMigrations {
    public static final Migration MIGRATION = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    private DocumentMigrations() {
    }
}
