package app.camera;

import android.animation.ValueAnimator;

/**
 * The quad overlay's animation steps; kind picks the one: 4 moves the progress wedge, 5 sets the
 * fill colour. Each redraws the overlay.
 */
public final class AnimatorUpdateAction implements ValueAnimator.AnimatorUpdateListener {
    public final QuadOverlayDrawer drawer;
    public final int kind;

    public AnimatorUpdateAction(QuadOverlayDrawer drawer, int kind) {
        this.drawer = drawer;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 4) {
            drawer.progress = (Float) animation.getAnimatedValue();
        } else {
            drawer.fillColorCurrent = (Integer) animation.getAnimatedValue();
        }
        drawer.overlay.postInvalidate();
    }
}
