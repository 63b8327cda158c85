package app.crop2

import android.content.Intent
import com.ixnetia.ocr.MainActivity
import com.ixnetia.ocr.install.InstallActivity

/** What the screens do once the user has accepted the first-install offer. */
object ActivityResults {
    /** The main screen starts the language install. */
    @JvmStatic
    fun onAccepted(activity: MainActivity) {
        activity.startActivity(Intent(activity, InstallActivity::class.java))
    }

    /** The install screen goes on to the main screen. */
    @JvmStatic
    fun onAccepted(activity: InstallActivity) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
