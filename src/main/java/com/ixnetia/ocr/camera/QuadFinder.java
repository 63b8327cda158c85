package com.ixnetia.ocr.camera;

import android.graphics.Bitmap;

import com.google.android.gms.internal.ads.gq1;
import kotlin.jvm.internal.Intrinsics;


import app.capture.PixelFormat;

import fragment.UnsupportedFormatException;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.List;

import androidx.camera.core.ImageProxy;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.Pair;

public final class QuadFinder {
    public ByteBuffer buffer;

    public final List detectQuadsFromBitmap(Bitmap bitmap) {
        float[] findQuadsBitmap;
        findQuadsBitmap = findQuadsBitmap(bitmap);
        // Keeps the first 8 values, one quad of four x,y points.
        return ArraysKt.take(findQuadsBitmap, 8);
    }

    public final float[] detectQuads(ImageProxy frame) {
        float[] findQuads;
        Pair<PixelFormat, ByteBuffer> converted = gq1.v(frame, this.buffer);
        // The stored buffer goes into each conversion and is replaced by the returned one,
        // carrying over to the next frame.
        this.buffer = converted.getSecond();
        PixelFormat format = converted.getFirst();
        // A null format maps to -1 and, like any label other than 1 (YUV_NV21) or 2 (YUV_I420),
        // throws below.
        int ordinal = format == null ? -1 : format.ordinal() + 1;
        // Each supported pixel format maps to the mode value passed to the finder.
        int i = 100;
        if (ordinal != 1) {
            if (ordinal != 2) {
                throw new UnsupportedFormatException(0, 0);
            }
            i = 92;
        }
        ByteBuffer byteBuffer = converted.getSecond();
        Intrinsics.checkNotNullExpressionValue(byteBuffer, "buffer");
        findQuads = findQuads(byteBuffer, frame.getWidth(), frame.getHeight(), i);
        // 32 is four times the 8 values kept per quad in detectQuadsFromBitmap.
        return CollectionsKt.toFloatArray((Collection) ArraysKt.take(findQuads, 32));
    }

    // Both formats start with the frame's Y plane, which is all that detection reads.
    private final float[] findQuads(ByteBuffer buffer, int width, int height, int mode) {
        return QuadDetector.findQuads(buffer, width, height);
    }

    private final float[] findQuadsBitmap(Bitmap bitmap) {
        return QuadDetector.findQuads(bitmap);
    }
}
