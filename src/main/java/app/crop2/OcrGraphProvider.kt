package app.crop2

import app.documents.callbacks.DocumentEntry
import app.fragment.UseCaseController
import app.navigation.findNavController
import com.ixnetia.ocr.R

class OcrGraphProvider(
    private val fragment: UseCaseController,
    private val variant: Int
) : () -> DocumentEntry {

    /**
     * The ocr_graph destination is looked up again on every call, never cached.
     */
    override fun invoke(): DocumentEntry {
        val backstackEntry = findNavController(fragment).getBackStackEntry(R.id.ocr_graph)
        return backstackEntry
    }
}
