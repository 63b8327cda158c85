package app.fragment

/** The shrunk app's names for AndroidX's Fragment and navigation back-stack entry. */
typealias UseCaseController = androidx.fragment.app.Fragment

typealias DocumentEntry = androidx.navigation.NavBackStackEntry
