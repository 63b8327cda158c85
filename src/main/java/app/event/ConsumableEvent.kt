package app.event

/** The one-delivery value, under the name the purchase tasks use. */
typealias ConsumableEvent<T> = app.util.Event<T>
