package dispatch

import android.os.Handler

/**
 * Stand-in for the coroutines library's handler dispatcher, as the shrunk app names it: its handler.
 */
class HandlerDispatcher(@JvmField val handler: Handler)
