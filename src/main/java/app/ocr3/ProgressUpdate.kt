package app.ocr3

import android.graphics.Rect

/** OCR progress shown over the page: the percent done, the word and line being read, the page size. */
class ProgressUpdate(val percent: Int, val wordRect: Rect?, val lineRect: Rect?, val width: Int, val height: Int)
