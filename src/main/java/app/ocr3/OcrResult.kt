package app.ocr3

import com.googlecode.leptonica.android.Pix

/** A page's OCR result: the page picture, its HTML and hOCR text, the mean confidence and the language. */
class OcrResult(val pix: Pix, val html: String, val hocr: String, val accuracy: Int, val language: String?)
