package app.crop2

import androidx.lifecycle.viewmodel.CreationExtras
import app.fragment.UseCaseController

/**
 * Provides the creation extras of the fragment's activity.
 */
class ControllerExtrasProvider(
    private val fragment: UseCaseController,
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
