/*
 * OcrState variant that carries an accuracy and a document id, with value equality, hashing and
 * text form over both ints.
 */
package app.ocr.progress;

public final class Success extends OcrState {
    public final int accuracy;
    public final int documentId;

    public Success(final int accuracy, final int documentId) {
        this.accuracy = accuracy;
        this.documentId = documentId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Success)) {
            return false;
        } else {
            final Success that = (Success) other;
            if (this.accuracy != that.accuracy) {
                return false;
            } else {
                return this.documentId == that.documentId;
            }
        }
    }

    /**
     * Example: accuracy 90 and id 5 give 90*31+5 = 2795. Equal objects always hash alike, because
     * equals compares exactly these two ints.
     */
    @Override
    public final int hashCode() {
        return this.accuracy * 31 + this.documentId;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder("Success(accuracy=");
        builder.append(this.accuracy);
        builder.append(", documentId=");
        builder.append(this.documentId);
        builder.append(")");
        return builder.toString();
    }
}
