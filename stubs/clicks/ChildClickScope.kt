package clicks

/** Stand-in for the grid-list library's scope of a click on a child view of a cell. */
class ChildClickScope(val item: Any?, val position: Int)
