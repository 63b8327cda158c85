package app.documents.callbacks;

/**
 * Stand-in for an obfuscated class of the navigation library (a deep link), as the shrunk app names it: only what the app's code
 * names, enough to compile.
 */
public class e0_2 {
    public final java.util.List<Object> d = new java.util.ArrayList<>();
    public final kotlin.Lazy<java.util.Map<String, b0_2>> h = kotlin.LazyKt.lazy(java.util.HashMap::new);
    public final kotlin.Lazy<java.util.List<Object>> k = kotlin.LazyKt.lazy(java.util.ArrayList::new);
}
