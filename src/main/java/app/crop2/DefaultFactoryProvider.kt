/*
 * Supplies a view model factory on demand: the lazy owner is resolved only when invoked and must
 * be a ViewModelStoreOwner, or the cast throws; an owner without a default factory falls back to
 * the fragment's.
 */
package app.crop2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.fragment.app.Fragment

class DefaultFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<*>,
    private val variant: Int
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val value = owner.value as ViewModelStoreOwner
        // prefer the owner's default factory, else the fragment's
        return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
