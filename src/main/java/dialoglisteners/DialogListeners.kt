package dialoglisteners

import android.content.DialogInterface

/** A dialog button that only closes the dialog. */
class DismissListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

/** A dialog button that runs [action] on [item]. */
class ConfirmListener<T>(val action: (T) -> Unit, val kind: Int, val item: T) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        action(item)
    }
}
