/*
 * Streams one language's data file, named by the "language" input, into a .part file beside its
 * target. Once the whole stream is written, the file is renamed into place, so a download that
 * stops part way leaves the target untouched. Each change in percent goes to the progress
 * callback, and the result carries the language whether the download succeeds or fails.
 */
package com.ixnetia.ocr.documents.creation.ocr

import android.content.Context
import app.handlers.CallbackLambda
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.Data
import languages.LanguageStore
import java.io.File
import java.net.URL

/** Downloads an OCR language in the background, reporting progress as work data. */
class LanguageDownLoader(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val language = inputData.getString("language") ?: return Result.failure()
        val target = LanguageStore.dataFile(applicationContext, language)
        // Writing to a separate file keeps a half-finished download from being read as the
        // language data.
        val part = File(target.path + ".part")
        target.parentFile!!.mkdirs()
        val progress = CallbackLambda(this, 7, language)
        return try {
            val connection = URL(LanguageStore.downloadUrl(applicationContext, language)).openConnection()
            val size = connection.contentLengthLong
            connection.getInputStream().use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)
                    var done = 0L
                    var shown = -1
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        // With no known content length the percent stays 0. For example, 32 MB
                        // read of 64 MB gives 50.
                        val percent = if (size > 0) (done * 100 / size).toInt() else 0
                        // Only a change in percent is reported. When the length is known, a whole
                        // file therefore raises about 101 updates rather than one per 64 KB
                        // buffer.
                        if (percent != shown) progress.invoke(percent).also { shown = percent }
                    }
                }
            }
            part.renameTo(target)
            Result.success(Data.Builder().putString("language", language).build())
        } catch (e: java.io.IOException) {
            // On an I/O error the partial file is deleted, so the next attempt starts from
            // nothing.
            part.delete()
            Result.failure(Data.Builder().putString("language", language).build())
        }
    }
}
