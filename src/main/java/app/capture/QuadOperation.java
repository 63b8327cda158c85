/*
 * Pipeline operation carrying a quad array; a null quad makes the constructor throw.
 */
package app.capture;

import kotlin.jvm.internal.Intrinsics;

public final class QuadOperation extends ProcessingOp {
    public final float[] quad;

    public QuadOperation(float[] quad) {
        Intrinsics.checkNotNullParameter(quad, "quad");
        this.quad = quad;
    }
}
