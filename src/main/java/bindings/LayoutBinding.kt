package bindings

import android.view.View
import toolbar.ToolbarBinding

/** The documents grid's binding: its toolbar. */
class LayoutBinding(val root: View, val toolbarLayout: ToolbarBinding)
