package a4;

import app.ocr.Document;
import app.ocr.OcrDocumentDao;
import e3.e_2;
import e3.y_2;
import i3.i_2;

/**
 * The DAO's insertion adapter for a documents row (the DAO builds it as case 7); an _id of 0 lets
 * SQLite pick the id.
 */
public final class b_2 extends e_2 {
    public final int kind;

    public b_2(OcrDocumentDao dao, y_2 database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String m() {
        return "INSERT OR ABORT INTO `documents` (`_id`,`parent_id`,`created`,`child_count`,`photo_path`,`title`,`ocr_text`,`hocr_text`,`pdf_uri`,`ocr_lang`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void s(i_2 statement, Object entity) {
        bindDocument(statement, (Document) entity);
    }

    /** Binds the ten columns in table order from index 1. */
    public static void bindDocument(i_2 statement, Document document) {
        statement.E(document.id, 1);
        statement.E(document.parentId, 2);
        statement.E(document.createdTimeStamp, 3);
        statement.E(document.childCount, 4);
        bindNullable(statement, 5, document.photoPath);
        bindNullable(statement, 6, document.title);
        statement.n(7, document.text);
        statement.n(8, document.hocrText);
        bindNullable(statement, 9, document.pdfUri);
        statement.n(10, document.ocrLang);
    }

    private static void bindNullable(i_2 statement, int index, String value) {
        if (value == null) {
            statement.A(index);
        } else {
            statement.n(index, value);
        }
    }
}
