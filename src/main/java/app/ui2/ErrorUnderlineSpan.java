package app.ui2;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Underlines a word that OCR was unsure of in the error colour, at the given line thickness.
 */
public final class ErrorUnderlineSpan extends CharacterStyle implements UpdateAppearance {
    public final int color;
    public final float thickness;

    public ErrorUnderlineSpan(int color, float thickness) {
        this.color = color;
        this.thickness = thickness;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.underlineColor = color;
        paint.underlineThickness = thickness;
    }
}
