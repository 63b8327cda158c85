package com.ixnetia.ocr.documents.viewing.single.tts

import android.content.Context
import android.speech.tts.TextToSpeech
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import clienttelemetry.TelemetryCallbacks
import com.ixnetia.ocr.R
import speech.SpeechInitCallback
import java.util.Locale

/** Reads the shown page aloud through Android's TextToSpeech, started on the first tap. */
class TextToSpeechControls @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), TextToSpeech.OnInitListener {
    var currentText: CharSequence? = null
    var language: String? = null
    var position = 0
    var textToSpeech: TextToSpeech? = null
    var initializing = false
    private var ready = false

    fun setCurrentText(text: CharSequence, language: String?, position: Int) {
        this.currentText = text
        this.language = language
        this.position = position
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<View>(R.id.tts_play)!!.setOnClickListener {
            if (ready) onInitSucceeded(this)
            else if (!initializing) {
                initializing = true
                // An engine that failed to start is let go before the next one.
                textToSpeech?.shutdown()
                textToSpeech = TextToSpeech(context, this)
                // An engine may report its start before the constructor returns.
                if (ready) onInitSucceeded(this)
            }
        }
    }

    /**
     * The engine's start goes to the app's handlers in TelemetryCallbacks (no case of that class
     * switches on kind 2): the page is read, or tts_init_error tells it could not start.
     */
    override fun onInit(status: Int) {
        val callbacks: SpeechInitCallback = TelemetryCallbacks(2, this)
        if (status == TextToSpeech.SUCCESS) {
            ready = true
            callbacks.onInitSuccess()
        } else {
            callbacks.onInitError()
        }
    }

    override fun onDetachedFromWindow() {
        textToSpeech?.shutdown()
        super.onDetachedFromWindow()
    }

    companion object {
        @JvmStatic
        fun finishInit(controls: TextToSpeechControls) {
            controls.initializing = false
        }

        /** Speaks the page's text in its OCR language (a tesseract code such as eng). */
        @JvmStatic
        fun onInitSucceeded(controls: TextToSpeechControls) {
            val engine = controls.textToSpeech ?: return
            controls.language?.let { engine.language = Locale(it.substringBefore('+')) }
            engine.speak(controls.currentText?.toString(), TextToSpeech.QUEUE_FLUSH, null, "page${controls.position}")
        }
    }
}
