package changes

/** Stand-in for the grid-list library's change: [count] items from [position] changed. */
class GridChangeEvent(val position: Int, val count: Int)
