package tracking;

import java.util.ArrayList;
import java.util.List;

import util.CompatUtilsKt;

/**
 * The camera's recent page quads, newest last, at most capacity of them, and the quad that
 * detection locked onto.
 */
public final class ListCache {
    public final int capacity;
    public final ArrayList history = new ArrayList();
    public Object lockedQuad;

    public ListCache(int capacity) {
        this.capacity = capacity;
    }

    /**
     * Follows the locked quad: the mean of the recent quads that still match it, or the lock
     * itself when none does.
     */
    public static float[] track(float[] locked, List history) {
        float[] sum = new float[locked.length];
        int count = 0;
        for (Object entry : history) {
            float[] quad = (float[]) entry;
            if (quad.length == locked.length && CompatUtilsKt.quadsMatch(quad, locked)) {
                for (int i = 0; i < sum.length; i++) {
                    sum[i] += quad[i];
                }
                count++;
            }
        }
        if (count == 0) {
            return locked;
        }
        for (int i = 0; i < sum.length; i++) {
            sum[i] /= count;
        }
        return sum;
    }
}
