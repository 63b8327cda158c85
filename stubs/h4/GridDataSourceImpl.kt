package h4

/** The grid-list library's data source under the other package name the app's code uses. */
typealias GridDataSourceImpl = selection.GridDataSourceImpl
