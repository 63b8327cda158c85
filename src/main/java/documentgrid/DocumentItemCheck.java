package documentgrid;

/**
 * Whether a grid item is a document.
 */
public final class DocumentItemCheck {
    public static final DocumentItemCheck INSTANCE = new DocumentItemCheck();

    private DocumentItemCheck() {
    }
}
