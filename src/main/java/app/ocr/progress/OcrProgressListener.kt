/*
 * Feeds each page-progress callback to the worker and publishes the result. Status updates do
 * nothing.
 */
package app.ocr.progress

import callbacks.ProgressCallback
import com.ixnetia.ocr.documents.creation.ocr.OcrWorker
import kotlin.jvm.internal.Ref

class OcrProgressListener(
    val state: Ref.ObjectRef<ProgressData>,
    val worker: OcrWorker
) : ProgressCallback {
    override fun onPageProgress(page: Long) {
        // Stores the result back so the next page builds on it.
        state.element = worker.updateProgress(page, state.element)
        worker.setProgressAsync(state.element.toParams())
    }

    override fun onStatusUpdate(pid: Long, status: Long) {
    }
}
