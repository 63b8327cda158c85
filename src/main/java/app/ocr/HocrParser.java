/*
 * Turns hOCR markup into a nested model of Page, TextBlock, Paragraph, Line and Word objects. It
 * also holds Room database routines for OCR documents and a bitmap decoder. parseHocr walks the
 * jsoup tree from ocr_page through ocr_carea and ocr_par elements to line elements and then
 * ocrx_word elements, and reads each title attribute with parseBoundingBox or the same
 * split-and-find loop for baseline, x_size and x_wconf. insertDocument and reorderSelected each
 * take an OcrDocumentDao and drive its RoomDatabase, statement adapters and shared statements
 * directly; they refuse to run on the main thread and wrap each write in its own transaction.
 * decodeBitmap loads a downsampled RGB_565 bitmap from a file, or returns null.
 */
package app.ocr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;

import a4.DocumentInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.camera.util.DocumentUpdateAdapter;

import ec.o_2;
import ec.q_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import s3.DocumentNavigator;
import kotlin.collections.CollectionsKt;


public abstract class HocrParser {
    public static final DocumentNavigator NAVIGATOR = new DocumentNavigator(null);

    /**
     * Builds one Page for each element whose class attribute is exactly ocr_page and nests the
     * matching elements below it at each level. jsoup's getElementsByAttributeValue searches the
     * element and its whole subtree, so a match at any depth is picked up. It compares the
     * complete attribute value, so an element that carries several classes is not matched. Each
     * list is presized with collectionSizeOrDefault, which gives the source's size for a
     * collection and 10 otherwise.
     */
    public static final ArrayList parseHocr(String hocr) {
        Intrinsics.checkNotNullParameter(hocr, "hocr");
        // Parse the hOCR markup into an HTML tree
        Element root = Jsoup.parse(hocr);
        ArrayList pageElements = root.getElementsByAttributeValue("class", "ocr_page");
        ArrayList pages = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pageElements, 10));
        for (Element pageElement : (ArrayList<Element>) pageElements) {
            // Page, block, paragraph, line and word boxes all come from the title attribute. A
            // missing or unparsable bbox gives an empty Rect rather than an error, so one bad box
            // never stops the parse.
            Rect pageBox = parseBoundingBox(pageElement.attr("title"));
            ArrayList blockElements = pageElement.getElementsByAttributeValue("class", "ocr_carea");
            ArrayList blocks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(blockElements, 10));
            for (Element blockElement : (ArrayList<Element>) blockElements) {
                Rect blockBox = parseBoundingBox(blockElement.attr("title"));
                ArrayList paragraphElements = blockElement.getElementsByAttributeValue("class", "ocr_par");
                ArrayList paragraphs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paragraphElements, 10));
                for (Element paragraphElement : (ArrayList<Element>) paragraphElements) {
                    Rect paragraphBox = parseBoundingBox(paragraphElement.attr("title"));
                    String lang = paragraphElement.attr("lang");
                    // Lines are chosen by an id that begins with "line", not by class, so any such
                    // element is collected whatever its class. The class is read only later, to
                    // set isHeader.
                    ArrayList lineElements = paragraphElement.getElementsByAttributeValueStarting("id", "line");
                    ArrayList lines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(lineElements, 10));
                    for (Element lineElement : (ArrayList<Element>) lineElements) {
                        Rect lineBox = parseBoundingBox(lineElement.attr("title"));
                        String baselineTitle = lineElement.attr("title");
                        kotlin.Pair baseLine;
                        try {
                            // The title is split on semicolons and each part trimmed. The do-while
                            // then stops at the first part for which the check against "baseline"
                            // holds, and leaves found null when the iterator runs out.
                            Iterable titleParts = (Iterable) uc.j_2.m2(baselineTitle, new String[]{";"});
                            ArrayList trimmedParts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(titleParts, 10));
                            for (String part : (Iterable<String>) titleParts) {
                                trimmedParts.add(uc.j_2.t2(part).toString());
                            }
                            Iterator partIterator = trimmedParts.iterator();
                            Object found;
                            do {
                                if (!partIterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = partIterator.next();
                            } while (!uc.j_2.n2((String) found, "baseline"));
                            String baselinePart = (String) found;
                            List values;
                            if (baselinePart != null) {
                                // The part and the key go through the helpers, the result is split
                                // on spaces, and each token is parsed as a float. A non-numeric
                                // token throws NumberFormatException, which the catch below turns
                                // into a null baseline.
                                Iterable numbers = (Iterable) o_2.v0((Iterable) uc.j_2.m2(uc.j_2.j2("baseline ",
                                        baselinePart), new String[]{" "}), 2);
                                ArrayList floats = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(numbers, 10));
                                values = floats;
                                for (String number : (Iterable<String>) numbers) {
                                    floats.add(Float.valueOf(Float.parseFloat(number)));
                                }
                            } else {
                                values = q_2.X;
                            }
                            // An empty value list gives a null baseline; otherwise the first two
                            // values become the Pair stored on the Line.
                            if (values.isEmpty()) {
                                baseLine = null;
                            } else {
                                Object first = values.get(0);
                                Object second = values.get(1);
                                baseLine = new kotlin.Pair(first, second);
                            }
                        } catch (NumberFormatException e) {
                            baseLine = null;
                        }
                        String sizeTitle = lineElement.attr("title");
                        // 8.0 is kept both when no x_size part exists and when its number does not
                        // parse.
                        float textSize = 8.0F;
                        try {
                            Iterable titleParts = (Iterable) uc.j_2.m2(sizeTitle, new String[]{";"});
                            ArrayList trimmedParts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(titleParts, 10));
                            for (String part : (Iterable<String>) titleParts) {
                                trimmedParts.add(uc.j_2.t2(part).toString());
                            }
                            Iterator partIterator = trimmedParts.iterator();
                            Object found;
                            do {
                                if (!partIterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = partIterator.next();
                            } while (!uc.j_2.n2((String) found, "x_size"));
                            String sizePart = (String) found;
                            textSize = sizePart != null ? Float.parseFloat(uc.j_2.j2("x_size ", sizePart)) : 8.0F;
                        } catch (NumberFormatException e) {
                            // keeps the default text size
                        }
                        // The class attribute is trimmed and compared as a whole. Only the exact
                        // values ocr_header or ocr_caption mark the line as a header.
                        boolean isHeader = Intrinsics.areEqual(lineElement.attr("class").trim(), "ocr_header")
                                || Intrinsics.areEqual(lineElement.attr("class").trim(), "ocr_caption");
                        ArrayList wordElements = lineElement.getElementsByAttributeValue("class", "ocrx_word");
                        ArrayList words = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(wordElements, 10));
                        for (Element wordElement : (ArrayList<Element>) wordElements) {
                            Rect wordBox = parseBoundingBox(wordElement.attr("title"));
                            Iterable titleParts = (Iterable) uc.j_2.m2(wordElement.attr("title"), new String[]{";"});
                            ArrayList trimmedParts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(titleParts, 10));
                            for (String part : (Iterable<String>) titleParts) {
                                trimmedParts.add(uc.j_2.t2(part).toString());
                            }
                            Iterator partIterator = trimmedParts.iterator();
                            Object found;
                            do {
                                if (!partIterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = partIterator.next();
                            } while (!uc.j_2.W1((String) found, "x_wconf", false));
                            String confPart = (String) found;
                            // A word without an x_wconf part gets confidence 0. This parse sits
                            // outside any try, so a malformed number throws NumberFormatException
                            // out of parseHocr.
                            int conf = confPart != null ? Integer.parseInt(uc.j_2.j2("x_wconf ", confPart)) : 0;
                            // jsoup's text() gives the element's combined text with whitespace
                            // normalized.
                            String text = wordElement.text();
                            Intrinsics.checkNotNullExpressionValue(text, "text(...)");
                            words.add(new Word(conf, wordBox, text));
                        }
                        lines.add(new Line(isHeader, lineBox, baseLine, textSize, words));
                    }
                    paragraphs.add(new Paragraph(lang, paragraphBox, lines));
                }
                blocks.add(new TextBlock(blockBox, paragraphs));
            }
            pages.add(new Page(pageBox, blocks));
        }
        return pages;
    }

    /**
     * Inserts the document and, when it has a parent, runs the shared statement held in _settings
     * with the parent id bound as its only parameter. The insert and that follow-up run in two
     * separate transactions, so if the second one throws, the inserted row stays committed. The
     * row id from executeInsert is a long narrowed to int, so ids above Integer.MAX_VALUE would
     * wrap.
     */
    public static int insertDocument(OcrDocumentDao ocrDocumentDao, Document document) {
        ((RoomDatabase) ocrDocumentDao._context).assertNotMainThread();
        ((RoomDatabase) ocrDocumentDao._context).beginTransaction();
        long rowId;
        try {
            DocumentInsertionAdapter insertionAdapter = (DocumentInsertionAdapter) ocrDocumentDao._helper;
            // The statement is released in finally, so it goes back to the adapter even when bind
            // or executeInsert throws.
            SupportSQLiteStatement statement = insertionAdapter.acquire();
            try {
                insertionAdapter.bind(statement, document);
                rowId = statement.executeInsert();
            } finally {
                insertionAdapter.release(statement);
            }
            ((RoomDatabase) ocrDocumentDao._context).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) ocrDocumentDao._context).endTransaction();
        }
        int parentId = document.parentId;
        // An id of -1 or below means no parent; a parent id of 0 still triggers the update.
        if (parentId > -1) {
            ((RoomDatabase) ocrDocumentDao._context).assertNotMainThread();
            // The statement is acquired and bound before the transaction opens, and released in
            // the outer finally after the transaction has ended.
            SupportSQLiteStatement parentStatement = ((SharedSQLiteStatement) ocrDocumentDao._settings).acquire();
            parentStatement.bindLong(1, parentId);
            try {
                ((RoomDatabase) ocrDocumentDao._context).beginTransaction();
                try {
                    parentStatement.executeUpdateDelete();
                    ((RoomDatabase) ocrDocumentDao._context).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) ocrDocumentDao._context).endTransaction();
                }
            } finally {
                ((SharedSQLiteStatement) ocrDocumentDao._settings).release(parentStatement);
            }
        }
        return (int) rowId;
    }

    /**
     * Moves the documents of all selected parents under the selected parent with the lowest id. It
     * then runs the _extra shared statement with the number of moved documents and that id.
     * Example: selecting parents 5, 2 and 9 makes 2 the target; findDocumentsWithChildren is given
     * ids [5, 2, 9]; every returned document whose own id is not 2 is rewritten with parentId 2;
     * the shared statement gets that count and 2. An empty set returns before any database work.
     */
    public static void reorderSelected(OcrDocumentDao ocrDocumentDao, Set set) {
        Intrinsics.checkNotNullParameter(set, "selectedItems");
        if (set.isEmpty()) {
            return;
        }
        // The selected parent with the lowest id receives the documents of the others
        Iterator selectedIterator = set.iterator();
        Object lowest;
        if (!selectedIterator.hasNext()) {
            lowest = null;
        } else {
            lowest = selectedIterator.next();
            while (selectedIterator.hasNext()) {
                Object candidate = selectedIterator.next();
                // The strict greater-than means that when two selected entries share the lowest
                // id, the first one met in the set's iteration order is kept.
                if (Integer.compare(((ParentDocument) lowest).id, ((ParentDocument) candidate).id) > 0) {
                    lowest = candidate;
                }
            }
        }
        ParentDocument parentDocument = (ParentDocument) lowest;
        ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(set, 10));
        Iterator idIterator = set.iterator();
        while (idIterator.hasNext()) {
            ids.add(Integer.valueOf(((ParentDocument) idIterator.next()).id));
        }
        // The query result is filtered only in memory. The exclusion below compares each
        // document's own id with the target id, not its parent id.
        ArrayList documents = ocrDocumentDao.findDocumentsWithChildren(ids);
        ArrayList movedDocuments = new ArrayList();
        Iterator documentIterator = documents.iterator();
        while (documentIterator.hasNext()) {
            Object next = documentIterator.next();
            if (((Document) next).id != parentDocument.id) {
                movedDocuments.add(next);
            }
        }
        ArrayList updatedDocuments = new ArrayList(CollectionsKt.collectionSizeOrDefault(movedDocuments, 10));
        Iterator movedIterator = movedDocuments.iterator();
        while (movedIterator.hasNext()) {
            Document document = (Document) movedIterator.next();
            int parentId = parentDocument.id;
            int id = document.id;
            long createdTimeStamp = document.createdTimeStamp;
            String photoPath = document.photoPath;
            String title = document.title;
            String pdfUri = document.pdfUri;
            String text = document.text;
            // text, hocrText and ocrLang must be non-null. A null fails the Kotlin null check here
            // and stops the method before any update is written.
            Intrinsics.checkNotNullParameter(text, "text");
            String rawHocr = document.hocrText;
            Intrinsics.checkNotNullParameter(rawHocr, "hocrText");
            String ocrLang = document.ocrLang;
            Intrinsics.checkNotNullParameter(ocrLang, "ocrLang");
            // Each copy keeps the id, timestamp, photo path, title, text, hOCR, PDF URI and
            // language. It swaps in the target parent id and passes 0 in the fourth constructor
            // position.
            updatedDocuments.add(new Document(id, parentId, createdTimeStamp, 0, photoPath, title, text, rawHocr, pdfUri, ocrLang));
        }
        ((RoomDatabase) ocrDocumentDao._context).assertNotMainThread();
        ((RoomDatabase) ocrDocumentDao._context).beginTransaction();
        try {
            DocumentUpdateAdapter updateAdapter = (DocumentUpdateAdapter) ocrDocumentDao._state;
            SupportSQLiteStatement updateStatement = updateAdapter.acquire();
            try {
                // All updates share one bound-and-reused statement and one transaction, so either
                // every moved document is rewritten or none is.
                for (Object updated : updatedDocuments) {
                    updateAdapter.bind(updateStatement, (Document) updated);
                    updateStatement.executeUpdateDelete();
                }
            } finally {
                updateAdapter.release(updateStatement);
            }
            ((RoomDatabase) ocrDocumentDao._context).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) ocrDocumentDao._context).endTransaction();
        }
        // The count is the number of documents moved, taken from the filtered list, not the number
        // of selected parents. It is bound at position 1 and the target id at position 2.
        int size = movedDocuments.size();
        int parentId = parentDocument.id;
        ((RoomDatabase) ocrDocumentDao._context).assertNotMainThread();
        // As in insertDocument, this last statement runs in its own transaction after the updates
        // have committed.
        SupportSQLiteStatement countStatement = ((SharedSQLiteStatement) ocrDocumentDao._extra).acquire();
        countStatement.bindLong(1, size);
        countStatement.bindLong(2, parentId);
        try {
            ((RoomDatabase) ocrDocumentDao._context).beginTransaction();
            try {
                countStatement.executeUpdateDelete();
                ((RoomDatabase) ocrDocumentDao._context).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) ocrDocumentDao._context).endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement) ocrDocumentDao._extra).release(countStatement);
        }
    }

    /**
     * Decodes the file with the given inSampleSize in RGB_565, which stores two bytes per pixel
     * and no alpha, and pairs the bitmap with the sample size read back from the options. Example:
     * inSampleSize 4 on a 4000 by 3000 photo gives roughly a 1000 by 750 bitmap, about 1.5 MB. A
     * null from BitmapFactory and an OutOfMemoryError both lead to a null return, so callers must
     * check the result.
     */
    public static final BitmapWithSize decodeBitmap(File file, int inSampleSize) {
        BitmapWithSize sampledBitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            if (bitmap != null) {
                sampledBitmap = new BitmapWithSize(bitmap, options.inSampleSize);
            }
        } catch (OutOfMemoryError e) {
            // too large to decode; no bitmap is returned
        }
        return sampledBitmap;
    }

    /**
     * Reads the bbox part of an hOCR title into an Android Rect, built as left, top, right, bottom
     * from the first four parsed integers. So Rect(10, 20, 110, 40) is 100 wide and 20 high. If
     * the coordinate list is empty, or a coordinate is not an integer, it returns an empty Rect
     * with all four sides 0 instead of throwing. This keeps parseHocr going on malformed titles.
     */
    public static final Rect parseBoundingBox(String title) {
        Rect rect;
        try {
            Iterable titleParts = (Iterable) uc.j_2.m2(title, new String[]{";"});
            ArrayList trimmedParts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(titleParts, 10));
            for (String part : (Iterable<String>) titleParts) {
                trimmedParts.add(uc.j_2.t2(part).toString());
            }
            Iterator partIterator = trimmedParts.iterator();
            Object found;
            do {
                if (!partIterator.hasNext()) {
                    found = null;
                    break;
                }
                found = partIterator.next();
            } while (!uc.j_2.n2((String) found, "bbox"));
            String bboxPart = (String) found;
            List coordinates;
            if (bboxPart != null) {
                // The bbox part goes through the helpers, is split on spaces, and each token is
                // parsed with Integer.parseInt. Fractional coordinates therefore raise
                // NumberFormatException and fall into the catch.
                Iterable numbers = (Iterable) o_2.v0((Iterable) uc.j_2.m2(uc.j_2.j2("bbox ", bboxPart), new String[]{" "}),
                        4);
                ArrayList ints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(numbers, 10));
                coordinates = ints;
                for (String number : (Iterable<String>) numbers) {
                    ints.add(Integer.valueOf(Integer.parseInt(number)));
                }
            } else {
                coordinates = q_2.X;
            }
            return coordinates.isEmpty() ? new Rect()
                    : new Rect(((Number) coordinates.get(0)).intValue(), ((Number) coordinates.get(1)).intValue(),
                    ((Number) coordinates.get(2)).intValue(), ((Number) coordinates.get(3)).intValue());
        } catch (NumberFormatException e) {
            rect = new Rect();
        }
        return rect;
    }
}
