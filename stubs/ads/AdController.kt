package ads

/**
 * Stand-in for the ads SDK's native ad: the stand-in never loads one, so nothing in the app holds
 * an instance unless a test makes it.
 */
class AdController {
    var destroyed = false

    fun destroy() {
        destroyed = true
    }
}
