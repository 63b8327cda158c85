package toolbar

import android.view.View
import androidx.appcompat.widget.Toolbar

/** The binding of the toolbar layout. */
class ToolbarBinding(val root: View, val toolbar: Toolbar)
