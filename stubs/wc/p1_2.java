package wc;

/**
 * Stand-in for an obfuscated class of the coroutines library (a job), as the shrunk app names it.
 */
public interface p1_2 {
}
