/*
 * Fails the ack of a ReadRequest with the given cause, or with a new CancellationException when
 * the cause is null; other message types are left alone.
 */
package app.datastore

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

object CancelledUpdateHandler : Lambda<Unit>(2), (StoreMessage, Throwable?) -> Unit {
    override fun invoke(message: StoreMessage, cause: Throwable?) {
        if (message is ReadRequest) {
            val failure = cause
                ?: CancellationException("DataStore scope was cancelled before updateData could complete")
            message.ack.completeExceptionally(failure)
        }
    }
}
