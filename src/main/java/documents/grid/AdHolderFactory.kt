package documents.grid

import android.view.View

/**
 * Creates a PlaceholderHolder for an ad cell.
 */
object AdHolderFactory : (View) -> PlaceholderHolder {
    override fun invoke(v: View): PlaceholderHolder {
        // Every call builds a new placeholder holder around the ad cell view.
        return PlaceholderHolder(v)
    }
}
