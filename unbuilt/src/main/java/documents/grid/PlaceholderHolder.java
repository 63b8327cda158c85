package documents.grid;

import android.view.View;

import recycler.ViewHolderBase;

/**
 * View holder with no bound state; it only carries the given view.
 */
public final class PlaceholderHolder extends ViewHolderBase {
    public PlaceholderHolder(final View v) {
        super(v);
    }
}
