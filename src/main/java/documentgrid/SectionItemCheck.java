package documentgrid;

import kotlin.jvm.functions.Function1;

/**
 * Whether a grid item is the ad cell.
 */
public final class SectionItemCheck implements Function1<Object, Boolean> {
    public static final SectionItemCheck INSTANCE = new SectionItemCheck();

    private SectionItemCheck() {
    }

    @Override
    public Boolean invoke(Object item) {
        return item instanceof documents.grid.DocumentGridAd;
    }
}
