package crop

import android.graphics.Matrix
import android.graphics.Rect
import android.view.View

/** A highlight drawn over the crop image: its image rect and the matrix that maps it to the view. */
abstract class HighlightView(val imageRect: Rect, val view: View) {
    private val matrix = Matrix()

    open fun getMatrix(): Matrix? = matrix

    abstract fun getPoints(): FloatArray
}
