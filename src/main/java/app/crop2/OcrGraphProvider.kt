/*
 * Returns the back stack entry of the OCR navigation graph, looked up on every call, so the graph
 * must already be on the back stack.
 */
package app.crop2

import app.navigation.findNavController
import com.ixnetia.ocr.R
import androidx.navigation.NavBackStackEntry
import androidx.fragment.app.Fragment

class OcrGraphProvider(
    private val fragment: Fragment,
    private val variant: Int
) : () -> NavBackStackEntry {

    override fun invoke(): NavBackStackEntry {
        val backstackEntry = findNavController(fragment).getBackStackEntry(R.id.ocr_graph)
        return backstackEntry
    }
}
