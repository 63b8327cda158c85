package app.util

import android.app.Application
import android.widget.TextView
import app.camera.AnimatorVisibilityListener
import com.ixnetia.ocr.TextFairyApplication

/** The running application. */
fun currentApplication(): Application = TextFairyApplication.instance

/** Fades the view in; it is made visible as the fade starts (AnimatorVisibilityListener kind 0). */
fun TextView.makeVisible() {
    animate().alpha(1f).setDuration(300).setListener(AnimatorVisibilityListener(this, 0))
}
