package app.holder;

/**
 * Stand-in for an obfuscated element type of a library array, as the shrunk app names it.
 */
public final class ArrayHolder {
}
