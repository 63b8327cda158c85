package assetpacks;

import java.util.List;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public interface AssetPackService {
    void notifyCompleted(int sessionId, String packName);

    void notifyFailed(int sessionId);

    void removePacks(List packNames);
}
