package app.capture;

import quad.QuadState;

/**
 * A page quad just found in two matching frames in a row; the screen's quad is their mean. The corners are x,y pairs: top-left, top-right, bottom-right, bottom-left.
 */
public final class QuadDetected extends QuadState {
    public final float[] quad;

    public QuadDetected(float[] quad) {
        this.quad = quad;
    }
}
