package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

/**
 * Stand-in for the image-loading library the shrunk app used (not served here): it decodes a file
 * at about the asked size and shows it, cropped to the view's shape, in an ImageView.
 */
class ImageLoader private constructor(val context: Context) {
    companion object {
        private var instance: ImageLoader? = null

        @JvmStatic
        fun get(): ImageLoader = instance ?: ImageLoader(app.util.currentApplication()).also { instance = it }
    }
}

/** How a picture is sized and cropped. */
class RequestSpec {
    var targetWidth = 0
    var targetHeight = 0
    var centerInside = false
    var centerCrop = false
    var centerCropGravity = 0

    fun resize(width: Int, height: Int) {
        targetWidth = width
        targetHeight = height
    }
}

/** A picture to load from [uri] into a view. */
class ImageRequest(val loader: ImageLoader, val uri: Uri) {
    val builder = RequestSpec()
    var placeholder: Drawable? = null

    fun into(view: ImageView?, callback: Any?) {
        if (view == null) return
        view.setImageDrawable(placeholder)
        val path = uri.path ?: return
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (builder.targetWidth > 0 && bounds.outWidth / (sample * 2) >= builder.targetWidth &&
            bounds.outHeight / (sample * 2) >= builder.targetHeight
        ) {
            sample *= 2
        }
        val bitmap: Bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return
        if (builder.centerCrop) view.scaleType = ImageView.ScaleType.CENTER_CROP
        view.setImageBitmap(bitmap)
    }
}
