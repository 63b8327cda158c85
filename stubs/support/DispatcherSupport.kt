package support

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Stand-in for the coroutines library's background dispatcher, as the shrunk app names it. */
object DispatcherSupport {
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.IO
}
