package com.google.android.gms.internal.ads;

import androidx.camera.core.ImageProxy;

import app.capture.PixelFormat;

import kotlin.Pair;

import java.nio.ByteBuffer;

/**
 * Stand-in for an obfuscated helper class of the shrunk app: k() starts the OCR engine with a
 * progress notifier, v() copies a camera frame into an NV21 buffer.
 */
public final class gq1 {
    private gq1() {
    }

    /** A Tesseract engine for the languages under dataPath that reports its progress; null when it cannot start. */
    public static com.googlecode.tesseract.android.TessBaseAPI k(String dataPath, java.util.List<String> languages, String tag,
            kotlin.jvm.functions.Function1<app.ocr3.ProgressValues, kotlin.Unit> progress) {
        com.googlecode.tesseract.android.TessBaseAPI api = new com.googlecode.tesseract.android.TessBaseAPI(progress);
        return api.init(dataPath, android.text.TextUtils.join("+", languages)) ? api : null;
    }

    /**
     * Copies a YUV_420_888 camera frame into an NV21 buffer (the Y plane, then V and U
     * interleaved), reusing the given buffer when it is large enough; gives (format, buffer).
     */
    public static Pair<PixelFormat, ByteBuffer> v(ImageProxy frame, ByteBuffer buffer) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int size = width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2);
        if (buffer == null || buffer.capacity() < size) {
            buffer = ByteBuffer.allocateDirect(size);
        }
        buffer.clear();
        ImageProxy.PlaneProxy[] planes = frame.getPlanes();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                buffer.put(planes[0].getBuffer().get(y * planes[0].getRowStride() + x * planes[0].getPixelStride()));
            }
        }
        for (int y = 0; y < (height + 1) / 2; y++) {
            for (int x = 0; x < (width + 1) / 2; x++) {
                buffer.put(planes[2].getBuffer().get(y * planes[2].getRowStride() + x * planes[2].getPixelStride()));
                buffer.put(planes[1].getBuffer().get(y * planes[1].getRowStride() + x * planes[1].getPixelStride()));
            }
        }
        buffer.rewind();
        return new Pair<>(PixelFormat.YUV_NV21, buffer);
    }
}
