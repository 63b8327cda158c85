package listeners

import android.view.View
import com.ixnetia.ocr.camera.CameraFragment

/** Kind 2: a new preview size makes the camera screen map the overlay again on the next state. */
class ViewFinderLayoutListener(val kind: Int, val fragment: CameraFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            fragment.isReady = true
        }
    }
}
