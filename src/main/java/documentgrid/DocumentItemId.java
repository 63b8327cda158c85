package documentgrid;

/**
 * The stable id of a document cell.
 */
public final class DocumentItemId {
    public static final DocumentItemId INSTANCE = new DocumentItemId();

    private DocumentItemId() {
    }
}
