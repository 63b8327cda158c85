/*
 * Builds an alert dialog from the fragment's arguments. product_price becomes the message, and buy
 * launches purchasePackage for product_package in the activity-scoped GridViewModel's coroutine
 * scope.
 */
package com.ixnetia.ocr.settings

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.purchases.GridViewModel
import app.purchases.purchasePackage
import com.ixnetia.ocr.R
import kotlinx.coroutines.launch

/** The in-app payment: the remove-ads offer at its price (product_package, product_price). */
class InAppPaymentDialog : DialogFragment() {
    /**
     * activityViewModels returns the one GridViewModel that the host activity and its other
     * fragments also get.
     */
    val viewModel: GridViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val activity = requireActivity()
        // viewModelScope outlives the dialog, so the purchase keeps running after the dialog is
        // dismissed. requireArguments and the !! on product_package throw if the caller left them
        // out.
        return AlertDialog.Builder(activity)
            .setTitle(R.string.remove_ads)
            .setMessage(args.getString("product_price"))
            .setPositiveButton(R.string.buy) { _, _ ->
                viewModel.viewModelScope.launch { purchasePackage(viewModel, activity, args.getString("product_package")!!) }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
