package app.documents.callbacks

import android.os.Bundle
import kotlin.jvm.internal.Ref

class EntryNavigation(
    val flag: Ref.BooleanRef,
    val navigator: DocumentNavigator,
    val destination: Destination,
    val args: Bundle?
) : (DocumentEntry) -> Unit {

    override fun invoke(entry: DocumentEntry) {
        flag.element = true
        // An empty trail adds the entry on its own, without restoring any earlier entries.
        val trail = emptyList<DocumentEntry>()
        navigator.addEntry(destination, args, entry, trail)
    }
}
