package app.util3

/**
 * Stand-in for the navigation-fragment library's fragment navigator state, as the shrunk app names
 * it: the fragments it follows (by tag) and the observer it gives each back-stack entry.
 */
class NavHostSetup {
    val items: MutableList<Pair<String?, Any?>> = ArrayList()

    fun observer(entry: Any?): Any = androidx.lifecycle.LifecycleEventObserver { _, _ -> }
}
