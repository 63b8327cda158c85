/*
 * Builds Room's update statement for a documents row and binds a Document to it. The SET values
 * reuse the insert adapter's binder.
 */
package app.camera.util;

import a4.DocumentInsertionAdapter;
import app.ocr.Document;
import app.ocr.OcrDocumentDao;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The DAO's update adapter for a documents row by _id (the DAO builds it as case 1).
 */
public final class DocumentUpdateAdapter extends EntityDeletionOrUpdateAdapter<Document> {
    public final int kind;

    public DocumentUpdateAdapter(OcrDocumentDao dao, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected final String createQuery() {
        return "UPDATE OR ABORT `documents` SET `_id` = ?,`parent_id` = ?,`created` = ?,`child_count` = ?,`photo_path` = ?,`title` = ?,`ocr_text` = ?,`hocr_text` = ?,`pdf_uri` = ?,`ocr_lang` = ? WHERE `_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Document document) {
        DocumentInsertionAdapter.bindDocument(statement, document);
        // Placeholder 11 is the WHERE _id. SET writes _id from the same document, so the matched
        // row keeps its id and only the other nine columns change.
        statement.bindLong(11, document.id);
    }
}
