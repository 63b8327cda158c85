/*
 * Five shared marker steps with no fields, told apart by identity; ModelConverter appends FULL
 * after the matrix operation when the pipeline continues.
 */
package app.capture;

/**
 * Processing steps of the image processing pipeline.
 */
public final class ProcessingStep extends ProcessingOp {

    public static final ProcessingStep BOUNDS = new ProcessingStep();

    public static final ProcessingStep OUTLINE = new ProcessingStep();

    public static final ProcessingStep MASK = new ProcessingStep();

    public static final ProcessingStep GRID = new ProcessingStep();

    public static final ProcessingStep FULL = new ProcessingStep();
}
