/*
 * Fills a RecyclerView with a LanguageAdapter driven by LanguageViewModel. Row taps go through
 * CallbackLambda 15, which holds the lazy model. Each state goes through CallbackLambda 14, which
 * holds the adapter. Messages go to CallbackAdapter 18. Every edit in the search box sets the
 * model's query. Binding keeps the switcher and coordinator views on the activity.
 */
package com.ixnetia.ocr.settings.language

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import app.handlers.CallbackLambda
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.handlers.CallbackAdapter
import com.ixnetia.ocr.R
import languages.LanguageAdapter
import languages.LanguageViewModel

/** Lists the OCR languages, searchable: a tap downloads one, or asks to delete an installed one. */
class OcrLanguageListActivity : AppCompatActivity() {
    class Binding(val viewSwitcher: View, val coordinatorLayout: View)

    lateinit var binding: Binding
    /**
     * Kept as a Lazy so it can be handed to the tap callback; the model itself is created on the
     * first access to value.
     */
    val viewModel: Lazy<LanguageViewModel> = viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ocr_language_list)
        setTitle(R.string.ocr_languages)
        // The !! throws if the layout lacks either id.
        binding = Binding(findViewById(R.id.language_switcher)!!, findViewById(R.id.language_coordinator)!!)
        val tap = CallbackLambda(this, 15, viewModel)
        val adapter = LanguageAdapter { tap.invoke(it) }
        findViewById<RecyclerView>(R.id.language_list)!!.also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        // This runs after every edit, and clearing the box sets the query to an empty string.
        findViewById<EditText>(R.id.language_search)!!.doAfterTextChanged { viewModel.value.query = it.toString() }
        viewModel.value.state.observe(this, Observer(CallbackLambda(this, 14, adapter)::invoke))
        val message = CallbackAdapter(18, this)
        viewModel.value.messages.observe(this, Observer { message.invoke(it) })
    }
}
