package app.crop2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry

/**
 * Depending on [variant], provides either the default factory or the view model store of the
 * lazily resolved owner.
 */
class ViewModelAccessor(
    private val owner: Lazy<*>,
    private val variant: Int
) : () -> Any {

    /**
     * Resolves the lazy owner on first use. Throws if it is not a NavBackStackEntry.
     */
    private fun factory(): ViewModelProvider.Factory {
        return (owner.value as NavBackStackEntry).defaultViewModelProviderFactory
    }

    private fun store(): ViewModelStore {
        return when (variant) {
            // Variants 1, 3 and 8 never get here, because invoke routes them to factory().
            0, 2, 7 -> (owner.value as NavBackStackEntry).viewModelStore
            else -> (owner.value as ViewModelStoreOwner).viewModelStore
        }
    }

    override fun invoke(): Any {
        return when (variant) {
            // Variants 1, 3 and 8 get the factory. All others get a ViewModelStore.
            1, 3, 8 -> factory()
            else -> store()
        }
    }
}
