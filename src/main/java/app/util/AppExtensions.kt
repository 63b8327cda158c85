package app.util

import android.app.Application
import android.view.View
import com.ixnetia.ocr.TextFairyApplication

/** The running application. */
fun currentApplication(): Application = TextFairyApplication.instance

/** Shows the view at full opacity. */
fun View.makeVisible() {
    animate().cancel()
    alpha = 1f
    visibility = View.VISIBLE
}
