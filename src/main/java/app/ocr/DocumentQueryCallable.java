/*
 * Runs one prepared RoomSQLiteQuery against the DAO's database when invoked. It maps the cursor
 * either by fixed column positions into a list, or by column names into a single Document. The
 * cursor is closed in a finally block on both paths, so an error while reading a row still frees
 * it.
 */
package app.ocr;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Kind 0 returns a list of ParentDocument, any other kind one Document or null; dao._context must
 * hold the RoomDatabase the statement runs against.
 */
public final class DocumentQueryCallable implements Callable {

    public final RoomSQLiteQuery statement;

    /**
     * 0 selects the list mapping; every other value, not just 1, takes the single-document path.
     */
    public final int kind;

    public final OcrDocumentDao dao;

    public DocumentQueryCallable(OcrDocumentDao dao, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        RoomSQLiteQuery statement = this.statement;
        OcrDocumentDao dao = this.dao;
        Object result = null;
        switch(kind) {
            case 0:
                // Columns are read by position here, so the query must return them in this order:
                // columns 0 and 2 as ints, column 1 as a long, and columns 3 and 4 as nullable
                // strings.
                Cursor cursor = DBUtil.query((RoomDatabase) dao._context, statement, false, null);
                try {
                    // The list is sized to the row count up front, so a query with no rows returns
                    // an empty list, not null.
                    ArrayList collection = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Column 2 is passed before column 1, so the constructor's second argument
                        // is the int at position 2 and its third is the long at position 1.
                        final ParentDocument doc = new ParentDocument(cursor.getInt(0),
                                                             cursor.getInt(2),
                                                             cursor.getLong(1),
                                         cursor.isNull(3) ? null : cursor.getString(3),
                                         cursor.isNull(4) ? null : cursor.getString(4));
                        ((ArrayList) collection).add(doc);
                    }
                    result = collection;
                } finally {
                    cursor.close();
                }
                return result;
            default:
                Cursor cursor0 = DBUtil.query((RoomDatabase) dao._context, statement, false, null);
                try {
                    // Indexes are looked up by name, and getColumnIndexOrThrow throws if any of
                    // the ten columns is missing from the result.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor0, "_id");
                    int pidIndex = CursorUtil.getColumnIndexOrThrow(cursor0, "parent_id");
                    int cdatIndex = CursorUtil.getColumnIndexOrThrow(cursor0, "created");
                    int cctIndex = CursorUtil.getColumnIndexOrThrow(cursor0, "child_count");
                    int ppIndex = CursorUtil.getColumnIndexOrThrow(cursor0, "photo_path");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor0, "title");
                    int ocrtIndex = CursorUtil.getColumnIndexOrThrow(cursor0, "ocr_text");
                    int hocrIndex = CursorUtil.getColumnIndexOrThrow(cursor0, "hocr_text");
                    int pdfIndex = CursorUtil.getColumnIndexOrThrow(cursor0, "pdf_uri");
                    int langIndex = CursorUtil.getColumnIndexOrThrow(cursor0, "ocr_lang");
                    // Only the first row is mapped and any further rows are ignored; with no rows,
                    // result stays null.
                    if (cursor0.moveToFirst()) {
                        // Only photo_path, title and pdf_uri are tested for NULL; ocr_text,
                        // hocr_text and ocr_lang go straight to getString and then through
                        // Document's non-null checks.
                        Document doc0 = new Document(cursor0.getInt(idIndex),
                                                    cursor0.getInt(pidIndex),
                                                    cursor0.getLong(cdatIndex),
                                                    cursor0.getInt(cctIndex),
                                cursor0.isNull(ppIndex) ? null : cursor0.getString(ppIndex),
                                cursor0.isNull(titleIndex) ? null : cursor0.getString(titleIndex),
                                                    cursor0.getString(ocrtIndex),
                                                    cursor0.getString(hocrIndex),
                                cursor0.isNull(pdfIndex) ? null : cursor0.getString(pdfIndex),
                                                    cursor0.getString(langIndex));
                        result = doc0;
                    }
                    return result;
                }
                finally {
                    cursor0.close();
                }
        }
    }

    /**
     * Both kinds end in statement.release(); call() itself never calls it.
     */
    @Override
    public final void finalize() {
        int kind = this.kind;
        RoomSQLiteQuery statement = this.statement;
        if (kind == 0) {
            statement.release();
            return;
        }
        statement.release();
    }
}
