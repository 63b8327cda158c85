package com.ixnetia.ocr.documents.viewing.single.tts

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Reads the shown page aloud. */
class TextToSpeechControls @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    var currentText: CharSequence? = null
    var language: String? = null
    var position = 0

    fun setCurrentText(text: CharSequence, language: String?, position: Int) {
        this.currentText = text
        this.language = language
        this.position = position
    }
}
