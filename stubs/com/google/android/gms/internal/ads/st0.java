package com.google.android.gms.internal.ads;

/**
 * Stand-in for an obfuscated helper of the shrunk app: turns the order of four x,y corners by the
 * rotation, a quarter turn for each 90 degrees, so the first corner is the one that the rotation
 * brings to the top-left. T() and w0() make an asset pack's bundle keys (the key, then the pack and
 * slice names, joined by colons).
 */
public final class st0 {
    private st0() {
    }

    public static void y(int rotationDegrees, float[] points) {
        int turns = ((rotationDegrees / 90) % 4 + 4) % 4;
        float[] copy = points.clone();
        for (int i = 0; i < 4; i++) {
            int from = (i + turns) % 4;
            points[2 * i] = copy[2 * from];
            points[2 * i + 1] = copy[2 * from + 1];
        }
    }

    /** Whether a byte is not a UTF-8 continuation byte (10xxxxxx). */
    public static boolean f1(byte value) {
        return value > -65;
    }

    public static String T(String key, String packName) {
        return key + ":" + packName;
    }

    public static String w0(String key, String packName, String sliceId) {
        return key + ":" + packName + ":" + sliceId;
    }
}
