/*
 * Wraps one fragment as a zero-argument function whose fixed integer kind decides what each call
 * returns: the fragment itself, its arguments bundle, a view-model provider factory or a
 * view-model store. invoke maps the kind either straight to the fragment or to one of three
 * helpers, and each helper switches on the same kind again. Because kind never changes, one
 * instance always yields the same sort of object. Every path except returning the fragment reads
 * fragment state, and most go through requireActivity, so they need the fragment attached.
 */
package app.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda
import androidx.fragment.app.Fragment

/**
 * Shared zero-argument lambda for fragment-backed lookups; [kind] selects whether it yields
 * the fragment itself, its arguments, a view-model provider factory or a view-model store.
 */
class FragmentAccessor(val kind: Int, val fragment: Fragment) : Lambda<Any>(0), () -> Any {

    /**
     * Every branch reads fragment.arguments and throws IllegalStateException naming the fragment
     * when it is null, so call this only once arguments have been set; invoke reaches it for kinds
     * 3, 10 and 14.
     */
    fun requireArguments(): Bundle {
        return when (kind) {
            3 ->
                fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")

            10 ->
                fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")

            else ->
                fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }

    /**
     * Only kind 0 is scoped to the fragment; any other value, for example 7 or an unlisted 99,
     * gets the host activity's factory, and requireActivity throws if the fragment is detached.
     */
    fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return when (kind) {
            // the fragment's own factory; every other kind uses the host activity's
            0 ->
                fragment.defaultViewModelProviderFactory

            2 ->
                fragment.requireActivity().defaultViewModelProviderFactory

            7 ->
                fragment.requireActivity().defaultViewModelProviderFactory

            9 ->
                fragment.requireActivity().defaultViewModelProviderFactory

            13 ->
                fragment.requireActivity().defaultViewModelProviderFactory

            16 ->
                fragment.requireActivity().defaultViewModelProviderFactory

            18 ->
                fragment.requireActivity().defaultViewModelProviderFactory

            20 ->
                fragment.requireActivity().defaultViewModelProviderFactory

            22 ->
                fragment.requireActivity().defaultViewModelProviderFactory

            24 ->
                fragment.requireActivity().defaultViewModelProviderFactory

            26 ->
                fragment.requireActivity().defaultViewModelProviderFactory

            else ->
                fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    /**
     * Every branch returns the host activity's store, so view models held there are shared with
     * the activity and outlive this fragment; requireActivity throws if the fragment is detached.
     */
    fun getViewModelStore(): ViewModelStore {
        return when (kind) {
            1 ->
                fragment.requireActivity().viewModelStore

            6 ->
                fragment.requireActivity().viewModelStore

            8 ->
                fragment.requireActivity().viewModelStore

            12 ->
                fragment.requireActivity().viewModelStore

            15 ->
                fragment.requireActivity().viewModelStore

            17 ->
                fragment.requireActivity().viewModelStore

            19 ->
                fragment.requireActivity().viewModelStore

            21 ->
                fragment.requireActivity().viewModelStore

            23 ->
                fragment.requireActivity().viewModelStore

            25 ->
                fragment.requireActivity().viewModelStore

            else ->
                fragment.requireActivity().viewModelStore
        }
    }

    /**
     * Kinds 4, 5, 11 and 27 return the fragment, 3, 10 and 14 its arguments, 1, 6, 8, 12, 15, 17,
     * 19, 21, 23, 25 and 28 a store, and all others, including negative values or values above 28,
     * a factory.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> getDefaultViewModelProviderFactory()
            1 -> getViewModelStore()
            2 -> getDefaultViewModelProviderFactory()
            3 -> requireArguments()
            // Returning the fragment reads no fragment state, so this kind also works before the
            // fragment is attached.
            4 -> fragment
            5 -> fragment
            6 -> getViewModelStore()
            7 -> getDefaultViewModelProviderFactory()
            8 -> getViewModelStore()
            9 -> getDefaultViewModelProviderFactory()
            10 -> requireArguments()
            11 -> fragment
            12 -> getViewModelStore()
            13 -> getDefaultViewModelProviderFactory()
            14 -> requireArguments()
            15 -> getViewModelStore()
            16 -> getDefaultViewModelProviderFactory()
            17 -> getViewModelStore()
            18 -> getDefaultViewModelProviderFactory()
            19 -> getViewModelStore()
            20 -> getDefaultViewModelProviderFactory()
            21 -> getViewModelStore()
            22 -> getDefaultViewModelProviderFactory()
            23 -> getViewModelStore()
            24 -> getDefaultViewModelProviderFactory()
            25 -> getViewModelStore()
            26 -> getDefaultViewModelProviderFactory()
            27 -> fragment
            // Kind 28 has no branch in getViewModelStore and reaches its else, which still returns
            // the activity's store.
            28 -> getViewModelStore()
            else -> getDefaultViewModelProviderFactory()
        }
    }
}
