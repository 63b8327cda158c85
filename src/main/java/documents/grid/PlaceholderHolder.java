/*
 * Wraps a view for a grid row that has no binding logic of its own.
 */
package documents.grid;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderHolder extends RecyclerView.ViewHolder {
    public PlaceholderHolder(final View v) {
        super(v);
    }
}
