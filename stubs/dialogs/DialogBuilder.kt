package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import builders.AlertParams

/**
 * Stand-in for the appcompat alert builder as the shrunk app names it: its cancelable flag sits in
 * [params] and applies when the dialog is created.
 */
class DialogBuilder(context: Context, theme: Int) : AlertDialog.Builder(context, theme) {
    val params = AlertParams()

    override fun create(): AlertDialog {
        setCancelable(params.cancelable)
        return super.create()
    }
}
