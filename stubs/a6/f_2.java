package a6;

/**
 * Stand-in for an obfuscated class of the ads SDK (the ad request), as the shrunk app names it: it is built from the builder and asks for nothing
 */
public final class f_2 {
    public f_2(e_2 builder) {
    }
}
