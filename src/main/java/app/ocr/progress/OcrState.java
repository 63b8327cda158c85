package app.ocr.progress;

/**
 * The state of one page's OCR.
 */
public abstract class OcrState {
    /** No OCR has started. */
    public static final OcrState IDLE = Idle.INSTANCE;
}
