package app.capture;

import quad.QuadState;

/**
 * A found page quad followed from frame to frame while the camera waits to focus and shoot. The corners are x,y pairs: top-left, top-right, bottom-right, bottom-left.
 */
public final class QuadUnstable extends QuadState {
    public final float[] quad;

    public QuadUnstable(float[] quad) {
        this.quad = quad;
    }
}
