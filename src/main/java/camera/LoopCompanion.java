package camera;

/**
 * The companion object of QuadProcessingLoop; it holds nothing.
 */
public final class LoopCompanion {
}
