package app.ocr3

/** The OCR screen's model, under the name the page actions use. */
typealias OcrState = OcrProcessor
