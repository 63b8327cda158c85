/*
 * Immutable record of one row of the documents table, built by DocumentQueryCallable and
 * OcrDocumentDao.findDocumentsWithChildren, with value equality over all ten fields. The
 * constructor rejects null text, hocrText and ocrLang. photoPath, title and pdfUri may be null,
 * and these are the same three columns those readers test for NULL.
 */
package app.ocr;

import com.google.android.gms.internal.ads.gq1;
import kotlin.jvm.internal.Intrinsics;

import o9.j_2;

public final class Document {

    /**
     * Both name-based readers fill this from _id, and parentId, createdTimeStamp and childCount
     * from parent_id, created and child_count.
     */
    public final int id;

    public final int parentId;

    public final long createdTimeStamp;

    public final int childCount;

    /**
     * photo_path, title, ocr_text, hocr_text, pdf_uri and ocr_lang map, in that order, onto these
     * six strings.
     */
    public final String photoPath;

    public final String title;

    public final String text;

    public final String hocrText;

    public final String pdfUri;

    public final String ocrLang;

    public Document(int id, int parentId, long createdTimeStamp, int childCount, String photoPath, String title, String text, String hocrText, String pdfUri, String ocrLang) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(hocrText, "hocrText");
        Intrinsics.checkNotNullParameter(ocrLang, "ocrLang");
        this.id = id;
        this.parentId = parentId;
        this.createdTimeStamp = createdTimeStamp;
        this.childCount = childCount;
        this.photoPath = photoPath;
        this.title = title;
        this.text = text;
        this.hocrText = hocrText;
        this.pdfUri = pdfUri;
        this.ocrLang = ocrLang;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Document)) return false;
        final Document document = (Document) o;
        // Fields are compared in declaration order and the first mismatch returns false; the
        // strings go through Intrinsics.areEqual, so two null titles count as equal.
        if (this.id != document.id) return false;
        else if (this.parentId != document.parentId) return false;
        else if (this.createdTimeStamp != document.createdTimeStamp) return false;
        else if (this.childCount != document.childCount) return false;
        else if (!Intrinsics.areEqual(this.photoPath, document.photoPath)) return false;
        else if (!Intrinsics.areEqual(this.title, document.title)) return false;
        else if (!Intrinsics.areEqual(this.text, document.text)) return false;
        else if (!Intrinsics.areEqual(this.hocrText, document.hocrText)) return false;
        else if (!Intrinsics.areEqual(this.pdfUri, document.pdfUri)) return false;
        else if (!Intrinsics.areEqual(this.ocrLang, document.ocrLang)) return false;
        else return true;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 31 before adding the next field, so id 1 and
        // parentId 2 start the hash at (1*31+2)*31 = 1023.
        int result = ((this.id * 31 + this.parentId) * 31);
        long timeStamp = this.createdTimeStamp;
        // The long timestamp is folded into an int by XOR of its upper and lower 32 bits before
        // childCount is added.
        int hash = (result + (int) (timeStamp ^ timeStamp >>> 32)) * 31 + this.childCount;
        String value;
        // A null photoPath, title or pdfUri contributes 0 instead of calling hashCode.
        int photoHash = (hash * 31 + ((value = this.photoPath) != null ? value.hashCode() : 0)) * 31;
        result = (value = this.title) != null ? value.hashCode() : 0;
        hash = j_2.d(this.text, (photoHash + result) * 31, 31);
        hash = j_2.d(this.hocrText, hash, 31);
        value = this.pdfUri;
        result = value != null ? value.hashCode() : 0;
        return (hash + result) * 31 + this.ocrLang.hashCode();
    }

    @Override
    public final String toString() {
        return a4.l_2.E(new StringBuilder("Document(id=").append(this.id).append(", parentId=").append(this.parentId)
                .append(", createdTimeStamp=").append(this.createdTimeStamp).append(", childCount=").append(this.childCount)
                .append(", photoPath=").append(this.photoPath).append(", title=").append(this.title).append(", text=")
                .append(this.text).append(", hocrText=").append(this.hocrText).append(", pdfUri=").append(this.pdfUri)
                .append(", ocrLang="), this.ocrLang, ")");
    }
}
