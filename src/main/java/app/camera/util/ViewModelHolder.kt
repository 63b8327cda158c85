package app.camera.util

import android.view.View

/** A screen part that shows its messages as snackbars anchored to [anchorView]. */
interface ViewModelHolder<T> {
    fun anchorView(): View
}
