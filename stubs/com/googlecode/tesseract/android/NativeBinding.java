package com.googlecode.tesseract.android;

import static org.bytedeco.leptonica.global.leptonica.dewarpSinglePage;
import static org.bytedeco.leptonica.global.leptonica.pixConvertRGBToGray;
import static org.bytedeco.leptonica.global.leptonica.pixConvertTo32;
import static org.bytedeco.leptonica.global.leptonica.pixCreate;
import static org.bytedeco.leptonica.global.leptonica.pixDestroy;
import static org.bytedeco.leptonica.global.leptonica.pixGetData;
import static org.bytedeco.leptonica.global.leptonica.pixGetHeight;
import static org.bytedeco.leptonica.global.leptonica.pixGetWidth;
import static org.bytedeco.leptonica.global.leptonica.pixGetWpl;
import static org.bytedeco.leptonica.global.leptonica.pixOtsuAdaptiveThreshold;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.googlecode.leptonica.android.Boxa;
import com.googlecode.leptonica.android.Pix;

import java.io.Closeable;
import java.util.List;

import org.bytedeco.javacpp.IntPointer;
import org.bytedeco.javacpp.PointerPointer;
import org.bytedeco.leptonica.PIX;

/**
 * Stand-in for the OCR library's native image calls, handed on to leptonica (org.bytedeco's build of
 * it): binarize makes the picture black and white at its Otsu threshold; dewarpTextColumns
 * straightens the text lines of the page where leptonica finds enough of them to build a model (else
 * the page stays as it is) and gives the chosen text columns (Rects on the page) as the boxes to read.
 */
public final class NativeBinding implements Closeable {
    public Bitmap binarize(Pix image) {
        PIX color = toPix(image.bitmap);
        PIX gray = pixConvertRGBToGray(color, 0f, 0f, 0f);
        PointerPointer<PIX> binary = new PointerPointer<>(1);
        // One tile the size of the picture: a single (global) Otsu threshold.
        pixOtsuAdaptiveThreshold(gray, pixGetWidth(gray), pixGetHeight(gray), 0, 0, 0f, (PointerPointer) null, binary);
        Bitmap result = toBitmap(new PIX(binary.get(0)));
        pixDestroy(gray);
        pixDestroy(color);
        return result;
    }

    public Boxa dewarpTextColumns(Pix text, List<?> columns) {
        PIX page = toPix(text.bitmap);
        PointerPointer<PIX> straight = new PointerPointer<>(1);
        if (dewarpSinglePage(page, 0, 1, 1, 0, straight, (PointerPointer) null, 0) == 0 && straight.get(0) != null) {
            text.bitmap = toBitmap(new PIX(straight.get(0)));
        }
        pixDestroy(page);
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

    /** A 32-bit leptonica picture of the bitmap (RGBA words, where Android's are ARGB). */
    private static PIX toPix(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] row = new int[width];
        PIX pix = pixCreate(width, height, 32);
        IntPointer data = pixGetData(pix);
        int wpl = pixGetWpl(pix);
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                row[x] = row[x] << 8 | 0xff;
            }
            data.position((long) y * wpl).put(row, 0, width);
        }
        return pix;
    }

    /** The bitmap of a leptonica picture of any depth; the picture is destroyed. */
    private static Bitmap toBitmap(PIX pix) {
        PIX rgb = pixConvertTo32(pix);
        int width = pixGetWidth(rgb);
        int height = pixGetHeight(rgb);
        int[] row = new int[width];
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        IntPointer data = pixGetData(rgb);
        int wpl = pixGetWpl(rgb);
        for (int y = 0; y < height; y++) {
            data.position((long) y * wpl).get(row, 0, width);
            for (int x = 0; x < width; x++) {
                row[x] = 0xff000000 | row[x] >>> 8;
            }
            bitmap.setPixels(row, 0, width, 0, y, width, 1);
        }
        pixDestroy(rgb);
        pixDestroy(pix);
        return bitmap;
    }
}
