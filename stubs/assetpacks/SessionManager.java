package assetpacks;

import java.util.HashMap;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class SessionManager {
    public static final PackLog LOG = new PackLog();
    public final HashMap sessions = new HashMap();
    public Object serviceSource;
    public PackTracker packTracker;

    public SessionState getSession(int sessionId) {
        return (SessionState) sessions.get(sessionId);
    }

    public void execute(Runnable task) {
    }
}
