package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The navigation library's findNavController under the shrunk app's name. */
fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
