package app.crop2

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.fragment.app.Fragment

/**
 * Provides the creation extras of the fragment's activity.
 */
class ControllerExtrasProvider(
    private val fragment: Fragment,
    private val variant: Int
) : () -> CreationExtras {

    /**
     * The extras come from the hosting activity, not the fragment. requireActivity throws if the
     * fragment is not attached.
     */
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
