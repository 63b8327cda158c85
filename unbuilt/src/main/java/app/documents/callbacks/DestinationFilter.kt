/*
 * Keeps destinations whose id is not a key in the navigator's history. Both kinds run the same
 * check, so kind does not change the answer.
 */
package app.documents.callbacks

import s3.DocumentNavigator

class DestinationFilter(
    val navigator: DocumentNavigator,
    val kind: Int
) : (Destination) -> Boolean {

    fun isNotInHistory(destination: Destination): Boolean = when (kind) {
        0 -> !navigator.history.containsKey(destination.id)
        else -> !navigator.history.containsKey(destination.id)
    }

    override fun invoke(destination: Destination): Boolean = isNotInHistory(destination)
}
