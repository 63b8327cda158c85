package app.ocr3

import android.graphics.Rect

/**
 * Stand-in for the OCR library's progress values (TessBaseAPI.ProgressValues) under the app's name:
 * the percent done and the word and line being read.
 */
class ProgressValues(val progress: Int, val currentWordRect: Rect?, val currentRect: Rect?)
