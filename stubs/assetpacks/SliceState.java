package assetpacks;

import java.util.List;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class SliceState {
    public final String sliceId;
    public final List chunks;

    public SliceState(String sliceId, String hash, long size, List chunks, int compressionFormat, int patchFormat) {
        this.sliceId = sliceId;
        this.chunks = chunks;
    }
}
