package app.util

/** A value for one delivery: [handled] is set once it has been shown. */
open class Event<T>(val content: T) {
    var handled = false
}
