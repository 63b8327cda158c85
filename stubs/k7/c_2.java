package k7;

/**
 * Stand-in for an obfuscated class of the datatransport runtime that the shrunk app merged into its own classes:
 * only what the app's code names, enough to compile; nothing in the app runs it.
 */
public class c_2 {
    public Object b;
    public Object c;
    public Object d;
    public Object h;
    public Object i;
}
