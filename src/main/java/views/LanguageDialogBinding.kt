package views

import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/** The OCR language dialog's views (dialog_languages). */
class LanguageDialogBinding(val root: LinearLayout, val moreLanguages: Button, val progress: FrameLayout, val recyclerView: RecyclerView)
