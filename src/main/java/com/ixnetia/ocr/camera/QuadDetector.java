package com.ixnetia.ocr.camera;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * Finds the page in a picture, the work behind QuadFinder: the picture's brightness is split at
 * Otsu's threshold, the largest bright region is taken as the page, and its four outermost points
 * are the corners. A quad is eight values, x and y of the top-left, top-right, bottom-right and
 * bottom-left corners in the picture's pixels; no region as large as MIN_AREA of the picture gives
 * an empty array.
 */
public final class QuadDetector {
    static final int MAX_SIDE = 320;
    static final float MIN_AREA = 0.02f;

    private QuadDetector() {
    }

    /** The quad in a frame whose first width x height bytes are its Y (brightness) plane. */
    public static float[] findQuads(ByteBuffer buffer, int width, int height) {
        int step = Math.max(1, (Math.max(width, height) + MAX_SIDE - 1) / MAX_SIDE);
        int w = width / step;
        int h = height / step;
        int[] luma = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                luma[y * w + x] = buffer.get(y * step * width + x * step) & 0xFF;
            }
        }
        return find(luma, w, h, (float) width / w, (float) height / h);
    }

    /** The quad in a bitmap. */
    public static float[] findQuads(Bitmap bitmap) {
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = (((c >> 16) & 0xFF) * 299 + ((c >> 8) & 0xFF) * 587 + (c & 0xFF) * 114) / 1000;
        }
        return find(pixels, w, h, (float) bitmap.getWidth() / w, (float) bitmap.getHeight() / h);
    }

    static float[] find(int[] luma, int w, int h, float scaleX, float scaleY) {
        int threshold = otsu(luma);
        if (threshold < 0) {
            return new float[0];
        }
        int[] label = new int[w * h];
        int[] queue = new int[w * h];
        int best = 0;
        int bestArea = 0;
        int next = 0;
        for (int start = 0; start < luma.length; start++) {
            if (label[start] != 0 || luma[start] <= threshold) {
                continue;
            }
            next++;
            int area = 0;
            int tail = 0;
            queue[tail++] = start;
            label[start] = next;
            while (area < tail) {
                int p = queue[area++];
                int x = p % w;
                int y = p / w;
                if (x > 0) tail = visit(luma, label, queue, tail, p - 1, threshold, next);
                if (x < w - 1) tail = visit(luma, label, queue, tail, p + 1, threshold, next);
                if (y > 0) tail = visit(luma, label, queue, tail, p - w, threshold, next);
                if (y < h - 1) tail = visit(luma, label, queue, tail, p + w, threshold, next);
            }
            if (area > bestArea) {
                bestArea = area;
                best = next;
            }
        }
        if (bestArea < MIN_AREA * w * h) {
            return new float[0];
        }
        int tl = -1, tr = -1, br = -1, bl = -1;
        for (int p = 0; p < label.length; p++) {
            if (label[p] != best) {
                continue;
            }
            int x = p % w;
            int y = p / w;
            if (tl < 0 || x + y < tl % w + tl / w) tl = p;
            if (br < 0 || x + y > br % w + br / w) br = p;
            if (tr < 0 || x - y > tr % w - tr / w) tr = p;
            if (bl < 0 || x - y < bl % w - bl / w) bl = p;
        }
        float[] quad = new float[8];
        int[] corners = {tl, tr, br, bl};
        for (int i = 0; i < 4; i++) {
            quad[2 * i] = (corners[i] % w + 0.5f) * scaleX;
            quad[2 * i + 1] = (corners[i] / w + 0.5f) * scaleY;
        }
        return quad;
    }

    private static int visit(int[] luma, int[] label, int[] queue, int tail, int p, int threshold, int mark) {
        if (label[p] == 0 && luma[p] > threshold) {
            label[p] = mark;
            queue[tail++] = p;
        }
        return tail;
    }

    /**
     * Otsu's threshold: the level that best separates the histogram into two classes; -1 when
     * every pixel has the same brightness.
     */
    static int otsu(int[] luma) {
        int[] histogram = new int[256];
        for (int v : luma) {
            histogram[v]++;
        }
        long total = luma.length;
        long sum = 0;
        for (int i = 0; i < 256; i++) {
            sum += (long) i * histogram[i];
        }
        long sumBelow = 0;
        long below = 0;
        double bestVariance = 0;
        int threshold = -1;
        for (int t = 0; t < 256; t++) {
            below += histogram[t];
            if (below == 0) {
                continue;
            }
            long above = total - below;
            if (above == 0) {
                break;
            }
            sumBelow += (long) t * histogram[t];
            double meanBelow = (double) sumBelow / below;
            double meanAbove = (double) (sum - sumBelow) / above;
            double variance = (double) below * above * (meanBelow - meanAbove) * (meanBelow - meanAbove);
            if (variance > bestVariance) {
                bestVariance = variance;
                threshold = t;
            }
        }
        return threshold;
    }
}
