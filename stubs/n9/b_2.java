package n9;

/**
 * Stand-in for an obfuscated class of the Firebase SDK that the shrunk app merged into its own classes:
 * only what the app's code names, enough to compile; nothing in the app runs it.
 */
public interface b_2 {
    Object b(Class type);

    java.util.Set c(r_2 key);

    Object d(r_2 key);

    ja.c_2 e(Class type);

    ja.c_2 f(r_2 key);

    ja.b_2 g(r_2 key);
}
