package util

import android.app.Activity
import android.graphics.PointF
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

/** The first corner (x,y) of a quad. */
fun toPointF(quad: FloatArray): PointF = PointF(quad[0], quad[1])

/** The area of the polygon whose corners are the x,y pairs in [points] (shoelace formula). */
fun computePolygonArea(points: List<Float>): Float {
    val corners = points.size / 2
    var twiceArea = 0f
    for (i in 0 until corners) {
        val j = (i + 1) % corners
        twiceArea += points[2 * i] * points[2 * j + 1] - points[2 * j] * points[2 * i + 1]
    }
    return Math.abs(twiceArea) / 2
}
