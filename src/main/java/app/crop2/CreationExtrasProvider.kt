package app.crop2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

class CreationExtrasProvider(
    private val owner: Lazy<*>,
    private val variant: Int
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return when (variant) {
            // Variants 0, 1 and 5 require a NavBackStackEntry owner. All others require a
            // ViewModelStoreOwner, and a failed cast throws.
            0, 1, 5 -> (owner.value as NavBackStackEntry).defaultViewModelCreationExtras
            else -> {
                val value = owner.value as ViewModelStoreOwner
                // owners without a default factory fall back to empty extras
                (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        }
    }
}
