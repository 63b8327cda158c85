/*
 * Publishes CONTENT_URI as the base address for documents. Every content request is answered with
 * no data: query and getType return null, insert returns no URI, and delete and update report zero
 * rows.
 */
package com.ixnetia.ocr.documents.viewing

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/** The documents as content, addressed by id under [CONTENT_URI]. */
class DocumentContentProvider : ContentProvider() {
    /**
     * Returning true reports the provider as started; nothing is opened here.
     */
    override fun onCreate(): Boolean = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int = 0

    companion object {
        @JvmField
        val CONTENT_URI: Uri = Uri.parse("content://com.ixnetia.ocr.documents/documents")
    }
}
