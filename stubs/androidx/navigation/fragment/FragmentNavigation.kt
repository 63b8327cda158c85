package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/**
 * Stand-in for the navigation-fragment-ktx extension (that artifact is not served here): the
 * fragment's NavController, as NavHostFragment finds it.
 */
fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
