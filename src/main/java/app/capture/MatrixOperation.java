/*
 * Pipeline operation carrying a matrix array, which may be null.
 */
package app.capture;

public final class MatrixOperation extends ProcessingOp {
    public final float[] matrix;

    public MatrixOperation(float[] matrix) {
        this.matrix = matrix;
    }
}
