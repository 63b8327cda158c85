package com.ixnetia.ocr.documents.creation.ocr

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/** Reads the pages of a PDF in the background, reporting progress as work data. */
class OcrWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = Result.failure()
}
