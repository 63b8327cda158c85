package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Stand-in for the coroutines library's dispatchers, as the shrunk app names them. */
object DispatcherPool {
    @JvmField val BACKGROUND: CoroutineDispatcher = Dispatchers.IO
}
