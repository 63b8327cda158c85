package app.util

/** A value for one delivery: [handled] is set once it has been shown. */
class Event<T>(val content: T) {
    var handled = false
}
