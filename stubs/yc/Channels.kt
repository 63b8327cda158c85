package yc

/** Stand-in for the coroutines library's channel internals, as the shrunk app names them. */
object ChannelSymbols {
    @JvmField
    val Unset = Any()
}

/** Stand-in for the coroutines library's buffered channel: its undelivered-element handler. */
class ElementChannel(val onUndelivered: ((Any?) -> Unit)?)
