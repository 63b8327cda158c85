package observers

import android.graphics.Rect

/** One text column of the analysed page layout. */
class ColumnEntry(val area: Rect)
