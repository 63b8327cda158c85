package items

/** Stand-in for the grid-list library's item source. */
interface ItemSource
