package callbacks;

/**
 * The document screen that the table of contents belongs to.
 */
public interface DocumentListener {
}
