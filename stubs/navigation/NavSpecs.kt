package navigation

import androidx.navigation.NavDestination

/*
 * Stand-ins for the navigation library's option builders, as the shrunk app names them: the fields
 * that CallbackLambda's case 1 reads and writes.
 */

class NavOptionsValues {
    var enterAnim = -1
    var exitAnim = -1
    var popEnterAnim = -1
    var popExitAnim = -1
}

class NavOptionsSpec {
    val options = NavOptionsValues()
    var popUpToId = -1
    var popUpToInclusive = false
}

class AnimSpec {
    var enter = -1
    var exit = -1
}

class PopUpToSpec {
    var inclusive = false
}

object NavLambdas {
    @JvmField val ANIMATIONS: (AnimSpec) -> Unit = {}
    @JvmField val POP_UP_TO: (PopUpToSpec) -> Unit = {}
    @JvmField val PARENT: (NavDestination) -> NavDestination? = { it.parent }
}
