package bindings

import android.view.View
import com.ixnetia.ocr.R

/** The ad cell's binding: its native ad view. */
class AdItemBinding(val root: View, val ad: View) {
    companion object {
        @JvmStatic
        fun bind(view: View): AdItemBinding = AdItemBinding(view, view.findViewById<View>(R.id.ad)!!)
    }
}
