package documentgrid;

import documents.grid.GridItemKeyExtractor;

import kotlin.jvm.functions.Function1;

/**
 * The stable id of a grid cell, as GridItemKeyExtractor.SPAN_SIZE_SELECTOR gives it.
 */
public final class SectionItemId implements Function1<Object, Object> {
    public static final SectionItemId INSTANCE = new SectionItemId();

    private SectionItemId() {
    }

    @Override
    public Object invoke(Object item) {
        return GridItemKeyExtractor.Companion.getSPAN_SIZE_SELECTOR().invoke(item);
    }
}
