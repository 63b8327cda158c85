package ads

import android.content.Context

/**
 * Stand-in for the ads SDK's native ad: the stand-in never loads one ([load] reports no ad), so
 * nothing in the app holds an instance unless a test makes it.
 */
class AdController {
    var destroyed = false

    fun destroy() {
        destroyed = true
    }

    companion object {
        fun load(context: Context, adUnitId: String): AdController? = null
    }
}
