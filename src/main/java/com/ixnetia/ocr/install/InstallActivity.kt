/*
 * Watches the language view model. On each state it picks the device language by its three-letter
 * code, or else English, shows that language's name and download progress, and rebinds the accept
 * button to post a download of it. Once that language reports as installed, CallbackAdapter 16 is
 * invoked with true. Each message shows a toast and re-enables the button so the download can be
 * tried again.
 */
package com.ixnetia.ocr.install

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.handlers.CallbackAdapter
import com.ixnetia.ocr.R
import languages.DownloadLanguage
import languages.LanguageViewModel
import java.util.Locale

/** Offers to install the first OCR language (the device's, else English); once it is installed the app goes on. */
class InstallActivity : AppCompatActivity() {
    private val viewModel: LanguageViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_install)
        val accepted = CallbackAdapter(16, this)
        val accept = findViewById<View>(R.id.install_accept)!!
        val progress = findViewById<ProgressBar>(R.id.install_progress)!!
        viewModel.state.observe(this) { state ->
            val device = state.languages.find { it.value == Locale.getDefault().isO3Language }
            // first throws NoSuchElementException if the list has no "eng" entry.
            val language = device ?: state.languages.first { it.value == "eng" }
            findViewById<TextView>(R.id.install_message)!!.text = getString(R.string.install_language_message, language.displayText)
            progress.progress = state.downloadProgress[language.value] ?: 0
            accept.setOnClickListener {
                // Disabled so that one tap posts one download; the messages observer turns it back
                // on.
                it.isEnabled = false
                viewModel.actions.post(DownloadLanguage(language))
            }
            // The isFinishing check keeps later states from invoking the callback again once the
            // activity is closing.
            if (language.installStatus.isInstalled && !isFinishing) accepted.invoke(true)
        }
        viewModel.messages.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
            accept.isEnabled = true
        }
    }
}
