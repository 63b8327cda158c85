package com.ixnetia.ocr.settings.language

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/** Lists the OCR languages to download or delete. */
class OcrLanguageListActivity : AppCompatActivity() {
    class Binding(val viewSwitcher: View, val coordinatorLayout: View)

    lateinit var binding: Binding
}
