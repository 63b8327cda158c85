package app.crop2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.fragment.UseCaseController

class DefaultFactoryProvider(
    private val fragment: UseCaseController,
    private val owner: Lazy<*>,
    private val variant: Int
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Resolves the lazy owner. Throws if the value is not a ViewModelStoreOwner.
        val value = owner.value as ViewModelStoreOwner
        // prefer the owner's default factory, else the fragment's
        return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
