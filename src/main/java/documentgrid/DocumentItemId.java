package documentgrid;

import documents.grid.GridItemKeyExtractor;

import kotlin.jvm.functions.Function1;

/**
 * The stable id of a grid cell, as GridItemKeyExtractor.ITEM_ID_SELECTOR gives it.
 */
public final class DocumentItemId implements Function1<Object, Object> {
    public static final DocumentItemId INSTANCE = new DocumentItemId();

    private DocumentItemId() {
    }

    @Override
    public Object invoke(Object item) {
        return GridItemKeyExtractor.Companion.getITEM_ID_SELECTOR().invoke(item);
    }
}
