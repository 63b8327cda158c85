package com.googlecode.tesseract.android;

import android.graphics.Bitmap;
import android.graphics.Color;

import android.graphics.Rect;

import com.googlecode.leptonica.android.Boxa;
import com.googlecode.leptonica.android.Pix;

import java.io.Closeable;
import java.util.List;

/**
 * Stand-in for the OCR library's native image calls: binarize turns the picture into black and
 * white at the grey level that best separates its dark and light pixels (Otsu's threshold).
 * dewarpTextColumns gives the chosen text columns (Rects on the page) as the boxes to read; the
 * native dewarping of curved lines has no served replacement, so the pictures stay as they are.
 */
public final class NativeBinding implements Closeable {
    public Bitmap binarize(Pix image) {
        Bitmap source = image.bitmap;
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] histogram = new int[256];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            histogram[pixels[i]]++;
        }
        long sum = 0;
        for (int level = 0; level < 256; level++) {
            sum += (long) level * histogram[level];
        }
        long sumBelow = 0;
        int countBelow = 0;
        double best = -1;
        int threshold = 128;
        for (int level = 0; level < 256; level++) {
            countBelow += histogram[level];
            sumBelow += (long) level * histogram[level];
            int countAbove = pixels.length - countBelow;
            if (countBelow == 0 || countAbove == 0) {
                continue;
            }
            double meanBelow = (double) sumBelow / countBelow;
            double meanAbove = (double) (sum - sumBelow) / countAbove;
            double between = (double) countBelow * countAbove * (meanBelow - meanAbove) * (meanBelow - meanAbove);
            if (between > best) {
                best = between;
                threshold = level;
            }
        }
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = pixels[i] <= threshold ? Color.BLACK : Color.WHITE;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public Boxa dewarpTextColumns(Pix text, List<?> columns) {
        Boxa boxa = new Boxa();
        for (Object column : columns) {
            boxa.boxes.add(new Rect((Rect) column));
        }
        return boxa;
    }

    public Boxa dewarpTextColumns(Pix background, Pix text, List<?> columns) {
        return dewarpTextColumns(text, columns);
    }

    @Override
    public void close() {
    }
}
