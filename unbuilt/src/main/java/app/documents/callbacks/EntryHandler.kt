package app.documents.callbacks

import kotlin.jvm.internal.Ref

class EntryHandler(
    val firstFlag: Ref.BooleanRef,
    val secondFlag: Ref.BooleanRef,
    val navigator: DocumentNavigator,
    val replaceExisting: Boolean,
    val callback: ResultSink
) : (DocumentEntry) -> Unit {

    override fun invoke(entry: DocumentEntry) {
        // Both flags are set before the removal runs, so they stay set even if removeEntry throws.
        firstFlag.element = true
        secondFlag.element = true
        navigator.removeEntry(entry, replaceExisting, callback)
    }
}
