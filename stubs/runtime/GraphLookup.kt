package runtime

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination

/** Stand-in for the navigation library's start-destination lookup, as the shrunk app names it. */
object GraphLookup {
    @JvmStatic
    fun findStartDestination(graph: NavGraph): NavDestination = graph.findStartDestination()
}
