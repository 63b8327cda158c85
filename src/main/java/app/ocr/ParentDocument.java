/*
 * Holds one parent document row: id, creation time, child count, photo path and title, with
 * equality by value over all five. reorderSelected reads only its id.
 */
package app.ocr;

import kotlin.jvm.internal.Intrinsics;

public final class ParentDocument {
    public final int id;
    public final long createdTimeStamp;
    public final int childCount;
    public final String photoPath;
    public final String title;

    /**
     * The arguments run id, childCount, createdTimeStamp, which differs from the field order, so
     * callers must pass childCount second.
     */
    public ParentDocument(int id, int childCount, long createdTimeStamp, String photoPath, String title) {
        this.id = id;
        this.createdTimeStamp = createdTimeStamp;
        this.childCount = childCount;
        this.photoPath = photoPath;
        this.title = title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParentDocument)) {
            return false;
        }
        ParentDocument parentDocument = (ParentDocument) obj;
        return this.id == parentDocument.id && this.createdTimeStamp == parentDocument.createdTimeStamp && this.childCount == parentDocument.childCount && Intrinsics.areEqual(this.photoPath, parentDocument.photoPath) && Intrinsics.areEqual(this.title, parentDocument.title);
    }

    @Override
    public final int hashCode() {
        int idHash = this.id * 31;
        long timeStamp = this.createdTimeStamp;
        // The long timestamp is folded as its high 32 bits XOR its low bits, the same fold
        // Long.hashCode uses, before being mixed with 31.
        int countHash = (((idHash + ((int) ((timeStamp >>> 32) ^ timeStamp))) * 31) + this.childCount) * 31;
        String photoPath = this.photoPath;
        // photoPath and title may be null; each then adds 0 to the hash.
        int photoHash = (countHash + (photoPath == null ? 0 : photoPath.hashCode())) * 31;
        String title = this.title;
        return photoHash + (title != null ? title.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ParentDocument(id=" + this.id + ", createdTimeStamp=" + this.createdTimeStamp + ", childCount=" + this.childCount + ", photoPath=" + this.photoPath + ", title=" + this.title + ')';
    }
}
