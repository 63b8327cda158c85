package documents.grid

import android.widget.TextView
import bindings.AdItemBinding
import com.google.android.gms.internal.ads.l8_2

/**
 * Returns the "remove ads" button of an ad cell.
 */
object AdRemoveButtonGetter : (PlaceholderHolder) -> TextView {
    override fun invoke(vh: PlaceholderHolder): TextView {
        val view = AdItemBinding.bind(
            vh.itemView
        ).ad as l8_2
        // Throws ClassCastException unless the ad view is an l8_2 and its k is a TextView.
        return view.k as TextView
    }
}
