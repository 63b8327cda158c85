/*
 * Quad state meaning no quad has been found yet, exposed as the shared INSTANCE.
 */
package app.capture;

import quad.QuadState;

public final class SearchingQuad extends QuadState {

    public static final SearchingQuad INSTANCE = new SearchingQuad();

    /**
     * Every SearchingQuad equals every other one, which matches the constant hash code, so
     * comparisons work even across separate instances.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchingQuad)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -590741554;
    }

    @Override
    public final String toString() {
        return "SearchingQuad";
    }
}
