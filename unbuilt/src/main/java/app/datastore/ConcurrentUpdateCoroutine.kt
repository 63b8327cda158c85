/*
 * Drains queued messages from the holder's channel and runs each through the holder's transform,
 * while a shared AtomicInteger counts how many are still pending. The caller must raise the
 * counter before starting, because a zero or negative count throws IllegalStateException. Each
 * pass ends with a decrement, so a counter of 3 means three receive-and-transform passes before
 * returning.
 */
package app.datastore

import app.camera.util.ViewModelHolder
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import app.util2.ContextChecks

class ConcurrentUpdateCoroutine(
    private val holder: ViewModelHolder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!((holder.counter as AtomicInteger).get() > 0)) {
            throw IllegalStateException("Check failed.".toString())
        }
        // Process queued messages until none are pending
        while (true) {
            ContextChecks.checkActive((holder.scope as CoroutineScope).coroutineContext)
            val t = holder.transform as suspend (Any?) -> Any?
            val currentState = (holder.state as Channel<Any?>).receive()
            t(currentState)
            if ((holder.counter as AtomicInteger).decrementAndGet() == 0) return
        }
    }
}
