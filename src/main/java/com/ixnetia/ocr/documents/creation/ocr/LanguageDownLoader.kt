package com.ixnetia.ocr.documents.creation.ocr

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/** Downloads an OCR language in the background, reporting progress as work data. */
class LanguageDownLoader(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = Result.failure()
}
