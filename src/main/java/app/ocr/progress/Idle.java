/*
 * Data-free OcrState subclass whose single shared instance is held in INSTANCE.
 */
package app.ocr.progress;

public final class Idle extends OcrState {

    public static final Idle INSTANCE = new Idle();
}
