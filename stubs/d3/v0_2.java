package d3;

/**
 * Stand-in for an obfuscated class of the datatransport runtime, as the shrunk app names it: only what the app's code
 * names, enough to compile.
 */
public class v0_2 {
}
