package app.documents.callbacks

/** The grid setup's names for the list library's parts. */
typealias FragmentCallbacks = items.ItemSource

typealias DocumentNavigator = s3.DocumentNavigator

typealias ItemBinder<T> = adapter.ItemBinder<T>

typealias DocumentDataSource = selection.DocumentDataSource
