package app.documents.callbacks

/** The shrunk app's name for the navigation library's back-stack entry. */
typealias DocumentEntry = androidx.navigation.NavBackStackEntry
