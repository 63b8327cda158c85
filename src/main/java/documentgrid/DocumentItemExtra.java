package documentgrid;

/**
 * The extra data of a document cell.
 */
public final class DocumentItemExtra {
    public static final DocumentItemExtra INSTANCE = new DocumentItemExtra();

    private DocumentItemExtra() {
    }
}
