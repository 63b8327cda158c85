package camera;

import android.graphics.Rect;
import quad.QuadState;

/**
 * What the camera screen shows of the loop's model.
 */
public final class UiState {
    public final QuadState quadState;
    public final boolean stable;
    public final Rect cropRect;
    public final int rotation;
    public final boolean tooSmall;

    public UiState(QuadState quadState, boolean stable, Rect cropRect, int rotation, boolean tooSmall) {
        this.quadState = quadState;
        this.stable = stable;
        this.cropRect = cropRect;
        this.rotation = rotation;
        this.tooSmall = tooSmall;
    }

    /** The shutter and gallery buttons stay usable whatever the quad. */
    public boolean isEnabled() {
        return true;
    }
}
