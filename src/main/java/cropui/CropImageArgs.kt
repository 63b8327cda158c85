package cropui

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs

/** The crop destination's arguments: the image to load, and the document it becomes a page of. */
class CropImageArgs(val imageUri: Uri?, val parentId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CropImageArgs {
            bundle.classLoader = CropImageArgs::class.java.classLoader
            return CropImageArgs(bundle.getParcelable("imageUri"), bundle.getInt("parentId", -1))
        }
    }
}
