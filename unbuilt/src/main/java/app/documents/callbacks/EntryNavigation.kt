/*
 * Marks the shared flag, then adds the entry for the fixed destination and arguments with an empty
 * trail, whereas mode 0 of DocumentLambda passes the entries restored up to it.
 */
package app.documents.callbacks

import android.os.Bundle
import kotlin.jvm.internal.Ref
import androidx.navigation.NavBackStackEntry
import s3.DocumentNavigator

class EntryNavigation(
    val flag: Ref.BooleanRef,
    val navigator: DocumentNavigator,
    val destination: Destination,
    val args: Bundle?
) : (NavBackStackEntry) -> Unit {

    override fun invoke(entry: NavBackStackEntry) {
        flag.element = true
        val trail = emptyList<NavBackStackEntry>()
        navigator.addEntry(destination, args, entry, trail)
    }
}
