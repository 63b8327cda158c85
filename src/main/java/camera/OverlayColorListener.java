/*
 * Copies each animation frame's colour into the quad overlay drawer's fill or stroke field, chosen
 * by kind, then asks the overlay view to redraw.
 */
package camera;

import android.animation.ValueAnimator;

import app.camera.QuadOverlayDrawer;

/**
 * Animates the quad overlay's colours: kinds 0 and 2 the fill, kinds 1 and 3 the outline.
 */
public final class OverlayColorListener implements ValueAnimator.AnimatorUpdateListener {
    private final QuadOverlayDrawer overlay;
    private final int kind;

    public OverlayColorListener(QuadOverlayDrawer overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be an Integer; any other type throws ClassCastException.
        int color = (Integer) animation.getAnimatedValue();
        if (kind == 0 || kind == 2) {
            overlay.fillColorCurrent = color;
        } else {
            overlay.strokeColorCurrent = color;
        }
        overlay.overlay.postInvalidate();
    }
}
