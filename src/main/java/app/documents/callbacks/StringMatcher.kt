/*
 * Kind 0 tests whether a string equals text, and kind 1 tests a pair's first element; other kinds
 * prepend text.
 */
package app.documents.callbacks

class StringMatcher(
    val text: String,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(entry: Any?): Any? = when (kind) {
        0 -> (entry as String?) == text
        1 -> (entry as Pair<*, *>).first == text
        else -> text + (entry as String)
    }
}
