package wc;

/**
 * Stand-in for an obfuscated class of the coroutines library (a completable value), as the shrunk
 * app names it.
 */
public class g_2<T> {
    public T value;

    public void h(T value) {
        this.value = value;
    }
}
