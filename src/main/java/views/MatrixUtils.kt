package views

import android.graphics.Matrix
import android.graphics.drawable.Drawable

object MatrixUtils {
    /** The rotation by [degrees] about the drawable's centre. */
    @JvmStatic
    fun getRotationMatrix(drawable: Drawable, degrees: Int): Matrix {
        val matrix = Matrix()
        matrix.setRotate(degrees.toFloat(), drawable.intrinsicWidth / 2f, drawable.intrinsicHeight / 2f)
        return matrix
    }
}
