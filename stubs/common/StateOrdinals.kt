package common

/** Stand-in for a compiler-made switch map over an enum, as the shrunk app names it: the ordinal. */
object StateOrdinals {
    @JvmStatic
    fun ordinalOf(state: Enum<*>): Int = state.ordinal
}
