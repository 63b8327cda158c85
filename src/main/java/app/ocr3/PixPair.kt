package app.ocr3

import com.googlecode.leptonica.android.Pix

/** The two pictures of a page read by its text boxes: the one to read and the one to keep. */
class PixPair(val textPix: Pix, val backgroundPix: Pix)

/** The state when the OCR engine could not start: nothing was read. */
class EmptyOcrResult : app.ocr.progress.OcrState()
