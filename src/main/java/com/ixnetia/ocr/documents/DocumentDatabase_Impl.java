/*
 * Builds the SQLite open helper for the documents database through Room. The delegate creates and
 * drops the one documents table, and on each open it stores the database and starts the
 * invalidation tracker. Before the database is used, onValidateSchema compares the table on disk
 * with the ten columns it expects and reports any difference. clearAllTables removes every row but
 * keeps the table.
 */
package com.ixnetia.ocr.documents;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The implementation that Room's builder looks up for DocumentDatabase: it creates, checks and
 * clears the documents table.
 */
public final class DocumentDatabase_Impl extends DocumentDatabase {
    /**
     * Only _id is generated, as an autoincrement key. photo_path, title and pdf_uri may hold null,
     * and every other column is NOT NULL. onValidateSchema must list the same names, types and
     * nullability, or validation fails.
     */
    static final String CREATE_DOCUMENTS = "CREATE TABLE IF NOT EXISTS `documents` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parent_id` INTEGER NOT NULL, `created` INTEGER NOT NULL, `child_count` INTEGER NOT NULL, `photo_path` TEXT, `title` TEXT, `ocr_text` TEXT NOT NULL, `hocr_text` TEXT NOT NULL, `pdf_uri` TEXT, `ocr_lang` TEXT NOT NULL)";

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // VERSION is the schema version the helper opens at. RoomOpenHelper calls back into this
        // delegate to create, drop, open and validate the table.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_DOCUMENTS);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `documents`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored before the tracker starts, so queries made from then on
                // go to this open connection. The tracker then observes the documents table on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>();
                // The last argument is the primary-key position: 1 makes _id the only key column,
                // and 0 keeps every other column out of the key.
                column(columns, "_id", "INTEGER", true, 1);
                column(columns, "parent_id", "INTEGER", true, 0);
                column(columns, "created", "INTEGER", true, 0);
                column(columns, "child_count", "INTEGER", true, 0);
                column(columns, "photo_path", "TEXT", false, 0);
                column(columns, "title", "TEXT", false, 0);
                column(columns, "ocr_text", "TEXT", true, 0);
                column(columns, "hocr_text", "TEXT", true, 0);
                column(columns, "pdf_uri", "TEXT", false, 0);
                column(columns, "ocr_lang", "TEXT", true, 0);
                // The two empty sets say that no foreign keys and no indices are expected. Because
                // of this, an index or foreign key on the table on disk makes the comparison fail.
                TableInfo expected = new TableInfo("documents", columns, new HashSet<>(), new HashSet<>());
                TableInfo existing = TableInfo.read(db, "documents");
                // The failing result carries both table descriptions, so the message shows exactly
                // which column differs between the expected and found tables.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "documents(app.ocr.Document).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // Room records this identity string in the database and compares it on later opens.
        // Changing VERSION therefore changes what an existing file must carry.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, delegate, "documents-" + VERSION, "documents-" + VERSION);
        // The configured factory builds the real helper under the configured database name, and
        // RoomOpenHelper drives its create, open and migrate callbacks.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(callback).build());
    }

    private static void column(HashMap<String, TableInfo.Column> columns, String name, String type, boolean notNull, int primaryKeyPosition) {
        // No default value is expected for any column, and each column is marked as declared by
        // the entity.
        columns.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY));
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps declare no shadow tables and no views, so documents is the only table
        // tracked.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "documents");
    }

    @Override
    public void clearAllTables() {
        // Asking for the writable database opens it, creating it first if no file exists yet.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // DELETE keeps the table and its AUTOINCREMENT counter in sqlite_sequence. New rows
        // therefore keep getting ids above the deleted ones.
        db.execSQL("DELETE FROM `documents`");
    }
}
