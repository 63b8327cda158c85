/*
 * Tells the grid whether a cell item is a ParentDocument, through one shared stateless instance
 * used as a Kotlin function.
 */
package documentgrid;

import kotlin.jvm.functions.Function1;

/**
 * Whether a grid item is a document.
 */
public final class DocumentItemCheck implements Function1<Object, Boolean> {
    public static final DocumentItemCheck INSTANCE = new DocumentItemCheck();

    private DocumentItemCheck() {
    }

    @Override
    public Boolean invoke(Object item) {
        return item instanceof app.ocr.ParentDocument;
    }
}
