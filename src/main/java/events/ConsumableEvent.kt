package events

/** The one-delivery value, under the name the grid's code uses. */
typealias ConsumableEvent<T> = app.util.Event<T>
