/*
 * Handles a click on the purchase button of an ad cell. It looks up the ad at the clicked position
 * and logs an analytics event. It then navigates to the in-app payment destination, passing the
 * ad's package identifier and formatted price as arguments.
 */
package documents.grid

import android.os.Bundle
import android.widget.TextView
import app.main.BaseActivity
import clicks.ChildClickScope
import com.ixnetia.ocr.R
import com.ixnetia.ocr.documents.viewing.grid.DocumentGridFragment
import datasource.DocumentDataSource
import datasource.GridDataSourceImpl
import androidx.navigation.fragment.NavHostFragment

/**
 * Click handler for the purchase button in ad cells.
 * Logs the click and opens the in-app payment screen with the ad's package and price.
 */
class PurchaseClickListener(
    private val dataSource: DocumentDataSource,
    private val fragment: DocumentGridFragment
) : (ChildClickScope, Int, TextView) -> Unit {

    override fun invoke(scope: ChildClickScope, pos: Int, button: TextView) {
        // The item at pos must be a DocumentGridAd, or the cast throws.
        val item = (dataSource as GridDataSourceImpl).items[pos] as DocumentGridAd
        val baseActivity =
            fragment.requireActivity() as BaseActivity
        baseActivity.analytics.eventLogger.logEvent("open_in_app_payment_document_grid", null)

        val navigator = NavHostFragment.findNavController(fragment)
        val pkg = item.removeAdsPackage
        val identifier = pkg.identifier
        val price = pkg.product.price.formatted
        // Both values go in as strings under fixed keys.
        val args =
            Bundle().apply {
                putString("product_package", identifier)
                putString("product_price", price)
            }
        navigator.navigate(R.id.action_in_app_payment, args, null)
    }
}
