/*
 * Builds the data stream for one collector. Unless the state is already ready, it first emits a
 * WriteState carrying the state it observed. It then collects the state flow mapped through
 * UpdateMapper and unwrapped by FlowBuilder kind 0.
 */
package app.datastore

import kotlinx.coroutines.flow.FlowCollector
import zc.UpdateFlow

class UpdateStateCoroutine(
    private val storage: FileDataStore
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val sds = storage
        val dataStoreState = sds.state.value
        // Ask for a read unless the data is already loaded
        if (dataStoreState !is ReadyState) {
            // Sending the observed state lets the reader compare it with the state it finds when
            // the message is handled.
            val readMessage = WriteState(dataStoreState)
            sds.updates.emit(readMessage)
        }
        val combinedFlow = UpdateFlow(
            sds.state,
            UpdateMapper(dataStoreState, null)
        )
        val builder = FlowBuilder(0, combinedFlow)
        builder.collect(collector)
    }
}
