package app.documents.callbacks

class EntryAction(
    val controller: EntryController,
    val entry: DocumentEntry,
    flag: Boolean
) : () -> Unit {

    /**
     * Each invocation passes the same captured entry to the controller again.
     */
    override fun invoke() {
        controller.handleEntry(entry)
    }
}
