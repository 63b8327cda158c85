package callbacks

/** Hears of the pages of a PDF being read ([onPageProgress]: the page index) and of the reader's status. */
interface ProgressCallback {
    fun onPageProgress(page: Long)

    fun onStatusUpdate(pid: Long, status: Long)
}
