package app.camera.util;

import a4.b_2;
import app.ocr.Document;
import app.ocr.OcrDocumentDao;
import e3.e_2;
import e3.y_2;
import i3.i_2;

/**
 * The DAO's update adapter for a documents row by _id (the DAO builds it as case 1).
 */
public final class v_2 extends e_2 {
    public final int kind;

    public v_2(OcrDocumentDao dao, y_2 database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String m() {
        return "UPDATE OR ABORT `documents` SET `_id` = ?,`parent_id` = ?,`created` = ?,`child_count` = ?,`photo_path` = ?,`title` = ?,`ocr_text` = ?,`hocr_text` = ?,`pdf_uri` = ?,`ocr_lang` = ? WHERE `_id` = ?";
    }

    @Override
    public final void s(i_2 statement, Object entity) {
        Document document = (Document) entity;
        b_2.bindDocument(statement, document);
        statement.E(document.id, 11);
    }
}
