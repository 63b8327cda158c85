package app.fragment;

import kotlin.NoWhenBranchMatchedException;

/**
 * Stand-in for the Kotlin runtime's NoWhenBranchMatchedException under the shrunk app's invented
 * name; the ints are the merged class's case, kept as the callers pass them.
 */
public final class Huffman extends NoWhenBranchMatchedException {
    public Huffman(int kind, int unused) {
    }
}
