package documents.grid

import bindings.AdItemBinding
import com.google.android.gms.internal.ads.l8_2
import com.google.android.gms.internal.ads.ut0

/**
 * Binds the ad of a DocumentGridAd to the ad view of a PlaceholderHolder.
 */
object AdBinder : (PlaceholderHolder, Int, DocumentGridAd) -> Unit {
    override fun invoke(
        vh: PlaceholderHolder,
        pos: Int,
        ad: DocumentGridAd
    ) {
        // The binding is rebuilt from itemView on every bind; the cast throws unless its ad view
        // is an l8_2.
        val view = AdItemBinding.bind(
            vh.itemView
        ).ad as l8_2
        ut0.p(view, ad.nativeAd)
    }
}
