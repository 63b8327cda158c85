package app.ocr.progress;

/**
 * The state of one page's OCR.
 */
public abstract class OcrState {
}
