package views

/** Hands the comparison on to [comparator] (kind 1). */
class ComparatorAdapter<T>(val comparator: Comparator<T>, val kind: Int) : Comparator<T> {
    override fun compare(a: T, b: T): Int = comparator.compare(a, b)
}
