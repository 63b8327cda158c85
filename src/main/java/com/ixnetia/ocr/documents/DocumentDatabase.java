package com.ixnetia.ocr.documents;

import app.ocr.OcrDocumentDao;
import androidx.room.RoomDatabase;

/**
 * The app's Room database "Transactions" with its one table, documents; ComponentFactory builds
 * the single instance.
 */
public abstract class DocumentDatabase extends RoomDatabase {
    public static final int VERSION = 2;

    public static volatile DocumentDatabase instance;

    private OcrDocumentDao documentDao;

    public final synchronized OcrDocumentDao getDocumentDao() {
        if (documentDao == null) {
            documentDao = new OcrDocumentDao(this);
        }
        return documentDao;
    }
}
