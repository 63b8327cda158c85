package quad;

/**
 * The state of the page quad that the camera looks for.
 */
public abstract class QuadState {
}
