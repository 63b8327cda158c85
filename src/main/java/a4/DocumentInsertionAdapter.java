/*
 * Builds Room's insert statement for a documents row and binds a Document's ten fields to it. The
 * update adapter reuses bindDocument for the same first ten placeholders, so both statements share
 * one binding order.
 */
package a4;

import app.ocr.Document;
import app.ocr.OcrDocumentDao;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The DAO's insertion adapter for a documents row (the DAO builds it as case 7); an _id of 0 lets
 * SQLite pick the id.
 */
public final class DocumentInsertionAdapter extends EntityInsertionAdapter<Document> {
    public final int kind;

    public DocumentInsertionAdapter(OcrDocumentDao dao, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected final String createQuery() {
        // OR ABORT makes a constraint violation, such as inserting a nonzero _id that already
        // exists, fail this statement and roll back its changes instead of replacing the row.
        return "INSERT OR ABORT INTO `documents` (`_id`,`parent_id`,`created`,`child_count`,`photo_path`,`title`,`ocr_text`,`hocr_text`,`pdf_uri`,`ocr_lang`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Document entity) {
        bindDocument(statement, entity);
    }

    /** Binds the ten columns in table order from index 1. */
    public static void bindDocument(SupportSQLiteStatement statement, Document document) {
        // Indexes 1 to 10 must follow the column order of createQuery. Only photoPath, title and
        // pdfUri may be null here; the other strings go straight to bindString.
        statement.bindLong(1, document.id);
        statement.bindLong(2, document.parentId);
        statement.bindLong(3, document.createdTimeStamp);
        statement.bindLong(4, document.childCount);
        bindNullable(statement, 5, document.photoPath);
        bindNullable(statement, 6, document.title);
        statement.bindString(7, document.text);
        statement.bindString(8, document.hocrText);
        bindNullable(statement, 9, document.pdfUri);
        statement.bindString(10, document.ocrLang);
    }

    /**
     * Maps a null string to SQL NULL, because bindString is not given null.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
