package app.crop2

import kotlinx.coroutines.CoroutineScope

/** Work that runs in [scope] and is told on the main thread when it has completed. */
interface ScopedTask {
    val scope: CoroutineScope

    fun onCompleted()
}
