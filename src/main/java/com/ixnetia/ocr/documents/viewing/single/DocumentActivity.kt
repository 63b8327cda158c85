/*
 * Opens the document whose id ends the intent's data URI and pages through that document and every
 * row whose parent_id is that id, one DocumentTextFragment per row. The query runs off the main
 * thread, and its cursor is then kept in pages. That cursor is shared by the pager's adapter, the
 * table-of-contents dialog and onDestroy, which closes it. Until the query returns, pages is null
 * and the menu items do nothing. The text-appearance dialog ties its radio buttons to a saved
 * preference and to the text view of the page being shown.
 */
package com.ixnetia.ocr.documents.viewing.single

import android.content.ContentUris
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.document.DocumentTextFragment
import app.ui2.RadioPreferenceListener
import app.ui2.TableOfContentsAdapter
import com.ixnetia.ocr.R
import com.ixnetia.ocr.camera.CameraActivity
import ipc.ComponentFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Shows a document's pages (the document and the pages scanned into it) and their OCR text. */
class DocumentActivity : AppCompatActivity() {
    /** The pages, oldest first: _id, created, title, ocr_text, ocr_lang. */
    var pages: Cursor? = null
    lateinit var pager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_document)
        setSupportActionBar(findViewById<Toolbar>(R.id.document_toolbar))
        pager = findViewById(R.id.document_pager)!!
        // parseId reads the number that ends the URI path: a URI ending in /42 gives "42". It
        // throws if intent.data is null or the last segment is not a number.
        val id = ContentUris.parseId(intent.data!!).toString()
        val database = ComponentFactory.getDocumentDatabase(this).openHelper.readableDatabase
        lifecycleScope.launch {
            // SQLite cursors fill their rows lazily, so reading count here makes the query
            // actually run on the IO thread rather than on the main thread when the adapter first
            // asks for its size.
            val cursor = withContext(Dispatchers.IO) {
                // The same id is bound to both placeholders. Rows come back in creation order, and
                // that order is what the pager positions and the table of contents share.
                database.query("SELECT _id, created, title, ocr_text, ocr_lang FROM documents WHERE _id = ? OR parent_id = ? ORDER BY created", arrayOf(id, id))
                    .also { it.count }
            }
            // Stored so that the menu handlers and onDestroy can reach the same cursor after this
            // coroutine ends.
            pages = cursor
            pager.adapter = object : FragmentStateAdapter(this@DocumentActivity) {
                override fun getItemCount() = cursor.count

                override fun createFragment(position: Int): Fragment {
                    // The cursor is shared, so it is moved before each read. Only copied values go
                    // into the arguments, which means later moves cannot change a page that was
                    // already created. Column 0 is _id and column 4 is ocr_lang, matching the
                    // SELECT.
                    cursor.moveToPosition(position)
                    return DocumentTextFragment().apply {
                        arguments = Bundle().apply {
                            putInt("id", cursor.getInt(0))
                            putString("lang", cursor.getString(4))
                            putInt("position", position)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.document, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Before the query finishes there is no cursor, so false leaves the item unhandled.
        val cursor = pages ?: return false
        when (item.itemId) {
            // The camera scans a page into this document.
            R.id.item_add_page -> startActivity(Intent(this, CameraActivity::class.java).putExtra("parent_id", ContentUris.parseId(intent.data!!).toInt()))
            // The dialog lists the same cursor's rows, so the tapped row index `which` is also the
            // pager position to jump to.
            R.id.item_table_of_contents -> AlertDialog.Builder(this)
                .setTitle(R.string.table_of_contents)
                .setAdapter(TableOfContentsAdapter(this, cursor, object : callbacks.DocumentListener {})) { _, which -> pager.currentItem = which }
                .show()
            R.id.item_text_appearance -> {
                val choice = layoutInflater.inflate(R.layout.dialog_text_appearance, null) as RadioGroup
                val prefs = getSharedPreferences("text_preferences", MODE_PRIVATE)
                // The saved value is a radio button id, and text_size_medium is used when nothing
                // has been saved yet.
                choice.check(prefs.getInt(TEXT_APPEARANCE, R.id.text_size_medium))
                // FragmentStateAdapter tags each fragment "f" plus its item id, and the item id is
                // the position by default, so this finds the page on screen. If that fragment or
                // its binding does not exist yet, no listener is attached.
                val page = supportFragmentManager.findFragmentByTag("f" + pager.currentItem) as DocumentTextFragment?
                page?.binding?.let { choice.setOnCheckedChangeListener(RadioPreferenceListener(TEXT_APPEARANCE, prefs, it.editText as TextView)) }
                AlertDialog.Builder(this).setTitle(R.string.text_appearance).setView(choice).show()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onDestroy() {
        // pages is still null if the activity is destroyed before the query returns.
        pages?.close()
        super.onDestroy()
    }

    companion object {
        /** The chosen text size (the checked button's id) in text_preferences. */
        const val TEXT_APPEARANCE = "text_appearance"
    }
}
