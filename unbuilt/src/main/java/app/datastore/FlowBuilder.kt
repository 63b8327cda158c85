/*
 * A Flow whose collect behavior depends on kind. Kind 0 unwraps DataState values from the delegate
 * flow through StateCollector. Kind 1 combines an array of flows inside a coroutineScope. Any
 * other kind runs the delegate as a flow builder block, and the secondary constructor picks kind 2
 * for an UpdateStateCoroutine.
 */
package app.datastore

import ad.CombineBlock
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import w3.CombineAction

class FlowBuilder(private val kind: Int, private val delegate: Any?) : Flow<Any?> {

    constructor(source: UpdateStateCoroutine) : this(2, source)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (delegate as Flow<Any?>).collect(StateCollector(collector))
            1 -> {
                val sources = delegate as Array<Flow<Any?>>
                val injectorList = ArrayBuilder(6, sources)
                val lambda = CombineAction(3, null)
                val fw = CombineBlock(null, injectorList, lambda, collector, sources)
                coroutineScope { fw(this) }
            }
            else -> flow(delegate as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
        }
    }
}
