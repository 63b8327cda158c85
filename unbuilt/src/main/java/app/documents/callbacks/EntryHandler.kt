/*
 * Sets both shared flags before asking the navigator to remove the entry, so callers reading the
 * flags see true even if removal throws.
 */
package app.documents.callbacks

import kotlin.jvm.internal.Ref
import androidx.navigation.NavBackStackEntry
import s3.DocumentNavigator

class EntryHandler(
    val firstFlag: Ref.BooleanRef,
    val secondFlag: Ref.BooleanRef,
    val navigator: DocumentNavigator,
    val replaceExisting: Boolean,
    val callback: ResultSink
) : (NavBackStackEntry) -> Unit {

    override fun invoke(entry: NavBackStackEntry) {
        firstFlag.element = true
        secondFlag.element = true
        navigator.removeEntry(entry, replaceExisting, callback)
    }
}
