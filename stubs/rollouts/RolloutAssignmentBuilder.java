package rollouts;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class RolloutAssignmentBuilder {
    public String rolloutId, variantId, parameterKey, parameterValue;
    public long templateVersion;
    public byte setFlags;

    public RolloutAssignment build() {
        return new RolloutAssignment();
    }
}
