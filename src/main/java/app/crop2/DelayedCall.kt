/*
 * Calls the target's timeout after a five second delay; if the coroutine is cancelled during the
 * wait, the timeout never runs.
 */
package app.crop2

import app.crop.CropTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Calls [CropTarget.onTimeout] after five seconds.
 *
 */
class DelayedCall(private val target: CropTarget) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(5000L)
        target.onTimeout()
    }

}
