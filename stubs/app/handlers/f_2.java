package app.handlers;

/**
 * Stand-in for an obfuscated class of a library merged into the app, as the shrunk app names it: only what the app's code
 * names, enough to compile.
 */
public class f_2 {
    public static final f_2 h = new f_2();
    public z.v_2 e;
    public Object f;
}
