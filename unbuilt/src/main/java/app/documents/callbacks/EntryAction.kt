/*
 * Wraps one back-stack entry so that invoking it passes that entry to the controller's
 * handleEntry.
 */
package app.documents.callbacks

import androidx.navigation.NavBackStackEntry

class EntryAction(
    val controller: EntryController,
    val entry: NavBackStackEntry,
    flag: Boolean
) : () -> Unit {

    override fun invoke() {
        controller.handleEntry(entry)
    }
}
