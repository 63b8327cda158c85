package util

import android.app.Activity
import android.view.WindowManager

/** Lays the activity's window out full screen (no status bar) when [fullScreen] is set. */
fun configureWindow(activity: Activity, fullScreen: Boolean) {
    if (fullScreen) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
