/*
 * Provides a reusable one-argument predicate, IS_NULL, that returns true only for null values.
 */
package app.sequences

import kotlin.jvm.internal.Lambda

class NullCheckPredicate(arity: Int) : Lambda<Boolean>(arity), Function1<Any?, Boolean> {
    companion object {
        @JvmField
        val IS_NULL  = NullCheckPredicate(1)
    }

    override fun invoke(value: Any?): Boolean {
        return value == null
    }
}
