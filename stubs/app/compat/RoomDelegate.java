package app.compat;

/**
 * Stand-in for an obfuscated callback of the sqlite library, as the shrunk app names it: only the
 * constructor that ProviderLambda calls.
 */
public final class RoomDelegate {
    public RoomDelegate(int kind, Object payload) {
    }
}
