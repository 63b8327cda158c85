/*
 * Unwraps each DataState it receives. Ready values go on to the wrapped collector, error and final
 * states rethrow their stored error, and an empty state is reported as an internal bug.
 */
package app.datastore

import kotlinx.coroutines.flow.FlowCollector

class StateCollector(private val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val emitted = value as DataState
        when (emitted) {
            is ErrorState -> throw emitted.error
            is FinalState -> throw emitted.error
            is ReadyState -> upstream.emit(emitted.value)
            is EmptyState -> throw IllegalStateException(
                "This is a bug in DataStore. Please file a bug at: " +
                "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
