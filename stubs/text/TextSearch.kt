package text

/** Stand-in for the Kotlin library's substring search, as the shrunk app names it. */
object TextSearch {
    @JvmStatic
    fun matches(text: CharSequence, query: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(query, ignoreCase)
}
