/*
 * Navigates to the in-app payment destination when the button is clicked. It passes the offer's
 * package identifier and formatted price under product_package and product_price.
 */
package app.crop2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.purchases.AddPageEvent
import com.ixnetia.ocr.R

/** Kind 2: the remove-ads button opens the in-app payment screen with the offer. */
class CropClickListener(val fragment: Fragment, val kind: Int, val event: AddPageEvent) : View.OnClickListener {
    override fun onClick(view: View) {
        val args = Bundle().apply {
            putString("product_package", event.pkg.identifier)
            putString("product_price", event.pkg.product.price.formatted)
        }
        NavHostFragment.findNavController(fragment).navigate(R.id.action_in_app_payment, args, null)
    }
}
