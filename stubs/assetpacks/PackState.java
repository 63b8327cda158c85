package assetpacks;

import java.util.List;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class PackState {
    public final String packName;
    public int status;
    public final List slices;

    public PackState(String packName, long version, int status, long totalBytes, List slices, String versionTag) {
        this.packName = packName;
        this.status = status;
        this.slices = slices;
    }
}
