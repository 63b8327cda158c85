package com.ixnetia.ocr.camera.quad_processing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.sqrt

/**
 * Straightens a page: the quad (x,y of top-left, top-right, bottom-right, bottom-left) is warped
 * onto a rectangle of the page's own proportions, then turned by the rotation.
 */
class OpenCVRotater {

    /** The page inside [quad] of [original], straightened and turned by [rotation] degrees. */
    fun b(original: Bitmap, quad: FloatArray, rotation: Int): Bitmap {
        val size = getAspectRatio(quad, original.width, original.height)
        val width = max(1, size[0].toInt())
        val height = max(1, size[1].toInt())
        val matrix = Matrix()
        matrix.setPolyToPoly(quad, 0, floatArrayOf(0f, 0f, width.toFloat(), 0f, width.toFloat(), height.toFloat(), 0f, height.toFloat()), 0, 4)
        val turned = rotation % 180 != 0
        matrix.postRotate(rotation.toFloat(), width / 2f, height / 2f)
        if (turned) matrix.postTranslate((height - width) / 2f, (width - height) / 2f)
        val result = Bitmap.createBitmap(if (turned) height else width, if (turned) width else height, Bitmap.Config.ARGB_8888)
        Canvas(result).drawBitmap(original, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }

    companion object {
        /**
         * The width and height of the page that [quad] shows in a photo of [imageWidth] by
         * [imageHeight]: the width is the longer of the top and bottom edges, and the height
         * follows from the page's proportions, which are recovered from the perspective with the
         * camera's focal length estimated around the photo's centre (Zhang and He's method). When
         * the perspective gives no answer, the longer of the left and right edges is the height.
         */
        @JvmStatic
        fun getAspectRatio(quad: FloatArray, imageWidth: Int, imageHeight: Int): FloatArray {
            val width = max(hypot(quad[2] - quad[0], quad[3] - quad[1]), hypot(quad[4] - quad[6], quad[5] - quad[7]))
            val sideHeight = max(hypot(quad[6] - quad[0], quad[7] - quad[1]), hypot(quad[4] - quad[2], quad[5] - quad[3]))
            val ratio = perspectiveRatio(quad, imageWidth / 2.0, imageHeight / 2.0)
            val height = if (ratio != null && ratio > 0.1 && ratio < 10) (width / ratio).toFloat() else sideHeight
            return floatArrayOf(width, height)
        }

        /** width / height of the real page, or null when the quad has no usable perspective. */
        private fun perspectiveRatio(quad: FloatArray, u0: Double, v0: Double): Double? {
            // Corners in the method's order: m1 top-left, m2 top-right, m3 bottom-left, m4 bottom-right.
            val m1 = doubleArrayOf(quad[0] - u0, quad[1] - v0, 1.0)
            val m2 = doubleArrayOf(quad[2] - u0, quad[3] - v0, 1.0)
            val m3 = doubleArrayOf(quad[6] - u0, quad[7] - v0, 1.0)
            val m4 = doubleArrayOf(quad[4] - u0, quad[5] - v0, 1.0)
            val den2 = dot(cross(m2, m4), m3)
            val den3 = dot(cross(m3, m4), m2)
            if (abs(den2) < 1e-9 || abs(den3) < 1e-9) return null
            val k2 = dot(cross(m1, m4), m3) / den2
            val k3 = dot(cross(m1, m4), m2) / den3
            val n2 = DoubleArray(3) { k2 * m2[it] - m1[it] }
            val n3 = DoubleArray(3) { k3 * m3[it] - m1[it] }
            if (abs(n2[2]) < 1e-9 || abs(n3[2]) < 1e-9) {
                // No perspective: the page is seen straight on.
                return hypot(n2[0], n2[1]) / hypot(n3[0], n3[1])
            }
            val f2 = -(n2[0] * n3[0] + n2[1] * n3[1]) / (n2[2] * n3[2])
            if (f2 <= 0) return null
            val f = sqrt(f2)
            val w = sqrt(n2[0] * n2[0] + n2[1] * n2[1] + n2[2] * n2[2] * f * f)
            val h = sqrt(n3[0] * n3[0] + n3[1] * n3[1] + n3[2] * n3[2] * f * f)
            return w / h
        }

        private fun cross(a: DoubleArray, b: DoubleArray) =
            doubleArrayOf(a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0])

        private fun dot(a: DoubleArray, b: DoubleArray) = a[0] * b[0] + a[1] * b[1] + a[2] * b[2]
    }
}
