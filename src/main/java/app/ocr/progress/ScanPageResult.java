/*
 * Value holder for one page's HTML text, hOCR text and accuracy, with equality, hashing and text
 * form over all three fields. The constructor takes accuracy between the two strings, which is not
 * the order the fields are declared in, so callers must pass the arguments in constructor order.
 */
package app.ocr.progress;

import kotlin.jvm.internal.Intrinsics;

import text.Strings;

public final class ScanPageResult {
    public final String htmlText;
    public final String hocrText;
    public final int accuracy;

    public ScanPageResult(final String htmlText, final int accuracy, final String hocrText) {
        this.htmlText = htmlText;
        this.hocrText = hocrText;
        this.accuracy = accuracy;
    }

    /**
     * The two strings go through Intrinsics.areEqual, so two null texts compare equal. Accuracy is
     * compared with ==.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ScanPageResult)) {
            return false;
        } else {
            final ScanPageResult that = (ScanPageResult) other;
            if (!Intrinsics.areEqual(this.htmlText, that.htmlText)) {
                return false;
            } else if (!Intrinsics.areEqual(this.hocrText, that.hocrText)) {
                return false;
            } else {
                return this.accuracy == that.accuracy;
            }
        }
    }

    /**
     * htmlText is dereferenced directly and so must be non-null. hocrText goes through
     * Strings.hashWith with the running result and multiplier 31, and accuracy is added last.
     */
    @Override
    public final int hashCode() {
        int result = this.htmlText.hashCode() * 31;
        return Strings.hashWith(this.hocrText, result, 31) + this.accuracy;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder("ScanPageResult(htmlText=");
        builder.append(this.htmlText);
        builder.append(", hocrText=");
        builder.append(this.hocrText);
        builder.append(", accuracy=");
        return Strings.appendTail(builder, this.accuracy, ")");
    }
}
