package app.capture;

import com.google.android.gms.internal.ads.gq1;

public final class QuadOperation extends ProcessingOp {
    public final float[] quad;

    /**
     * The quad array is stored as is, not copied.
     */
    public QuadOperation(float[] quad) {
        gq1.f("quad", quad);
        this.quad = quad;
    }
}
