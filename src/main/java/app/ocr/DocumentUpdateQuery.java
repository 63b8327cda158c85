/*
 * Supplies one of four fixed UPDATE statements on the documents table to Room's
 * SharedSQLiteStatement, chosen by variant.
 */
package app.ocr;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DocumentUpdateQuery extends SharedSQLiteStatement {
    
    public final int variant;

    public DocumentUpdateQuery(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    protected final String createQuery() {
        int selected = this.variant;
        if (selected == 0) return "UPDATE documents set child_count = child_count+1 WHERE _id=?";
        if (selected == 1) return "UPDATE documents set child_count = ? WHERE _id=?";
        if (selected == 2) return "UPDATE documents set title = ? WHERE _id=(?)";
        // Any variant other than 0, 1 and 2 yields the ocr_text update; in every form the last
        // placeholder is the row's _id.
        return "UPDATE documents set ocr_text = ? WHERE _id=(?)";
    }
}
