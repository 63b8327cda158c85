package documentgrid;

/**
 * The stable id of a section header.
 */
public final class SectionItemId {
    public static final SectionItemId INSTANCE = new SectionItemId();

    private SectionItemId() {
    }
}
