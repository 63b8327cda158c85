/*
 * Lazily supplies one fragment-dependent object chosen by kind. It returns the fragment's
 * arguments, or its activity's view model store or default view model factory.
 */
package app.purchases

import kotlin.jvm.internal.Lambda
import androidx.fragment.app.Fragment

// kind 0: navigation arguments, 1: activity view model store, otherwise: activity view model factory
class FragmentAccessor(@JvmField val kind: Int, @JvmField val fragment: Fragment) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> this.fragment.arguments
                ?: throw IllegalStateException("Fragment ${this.fragment} has null arguments")
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // invoke only when it is.
            1 -> this.fragment.requireActivity().viewModelStore
            else -> this.fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
