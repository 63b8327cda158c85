package components;

/**
 * Stand-in for an obfuscated class of the Firebase and Crashlytics SDKs that the shrunk app merged into its own classes:
 * only what the app's code names, enough to compile; nothing in the app runs it.
 */
public class ComponentInfo {
    public final String name;
    public final java.util.Set interfaces;
    public final java.util.Set dependencies;
    public final int instantiation;
    public final int type;
    public final Object factory;
    public final java.util.Set events;

    public ComponentInfo(String name, java.util.Set interfaces, java.util.Set dependencies, int instantiation, int type, Object factory, java.util.Set events) {
        this.name = name;
        this.interfaces = interfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.events = events;
    }
}
