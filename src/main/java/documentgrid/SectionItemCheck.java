package documentgrid;

/**
 * Whether a grid item is a section header.
 */
public final class SectionItemCheck {
    public static final SectionItemCheck INSTANCE = new SectionItemCheck();

    private SectionItemCheck() {
    }
}
