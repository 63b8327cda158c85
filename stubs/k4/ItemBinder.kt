package k4

/** The grid-list library's item binder under the other package name the app's code uses. */
typealias ItemBinder<T> = adapter.ItemBinder<T>
