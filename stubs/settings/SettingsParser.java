package settings;

/**
 * Stand-in for an obfuscated class of the Firebase and Crashlytics SDKs that the shrunk app merged into its own classes:
 * only what the app's code names, enough to compile; nothing in the app runs it.
 */
public interface SettingsParser {
    AppSettings parseSettings(ipc.ComponentFactory factory, org.json.JSONObject json) throws org.json.JSONException;
}
