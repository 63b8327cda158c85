package a6;

/**
 * Stand-in for an obfuscated class of the ads SDK (the ad request builder), as the shrunk app names it: it holds nothing
 */
public final class e_2 {
}
