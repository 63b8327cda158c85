/*
 * Navigation directions for the global crop action: they carry an image Uri and a parent id, and
 * build a new argument Bundle each time arguments is read.
 */
package app.main

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections
import com.ixnetia.ocr.R

import java.io.Serializable

data class ActionGlobalCrop(
    val imageUri: Uri,
    val parentId: Int
) : NavDirections {
    override val actionId: Int = R.id.action_global_crop

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Uri implements Parcelable, so the Parcelable branch is taken. Both keys are the
            // property names.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("imageUri", this.imageUri as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("imageUri", this.imageUri as Serializable)
            } else {
                throw UnsupportedOperationException(Uri::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putInt("parentId", this.parentId)
            return result
        }
}
