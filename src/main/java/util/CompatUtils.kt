package util

import android.app.Activity
import android.view.WindowManager

/** Lays the activity's window out full screen (no status bar) when [fullScreen] is set. */
fun configureWindow(activity: Activity, fullScreen: Boolean) {
    if (fullScreen) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}

/**
 * Whether two page quads (x,y pairs of the same corners) are the same page: every corner of
 * [second] lies within 5% of [first]'s larger side of the matching corner.
 */
fun quadsMatch(first: FloatArray, second: FloatArray): Boolean {
    if (first.size != second.size || first.isEmpty()) return false
    val xs = first.filterIndexed { i, _ -> i % 2 == 0 }
    val ys = first.filterIndexed { i, _ -> i % 2 == 1 }
    val tolerance = 0.05f * maxOf(xs.max() - xs.min(), ys.max() - ys.min())
    return first.indices.all { Math.abs(first[it] - second[it]) <= tolerance }
}
