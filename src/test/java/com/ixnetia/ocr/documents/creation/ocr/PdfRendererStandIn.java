/*
 * Provides Robolectric shadows for PdfRenderer and PdfRenderer.Page, so code using the platform
 * renderer gets page counts, sizes and pixels from Apache PDFBox. The renderer shadow reads the
 * whole file behind the descriptor into a single PDDocument. Each page it opens is given that same
 * document and its index, and the page's size and render calls read from it. Only the renderer's
 * close releases the document; closing a page does nothing.
 */
package com.ixnetia.ocr.documents.creation.ocr;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Host stand-in: Android's PdfRenderer is the device's native PDF renderer, which Robolectric does
 * not have. These shadows open the PDF and render each page into the app's Bitmap with Apache PDFBox.
 */
public final class PdfRendererStandIn {
    private PdfRendererStandIn() {
    }

    @Implements(PdfRenderer.class)
    public static class ShadowRenderer {
        /**
         * The PdfRenderer being shadowed, passed to each Page it opens as that page's owner.
         */
        @RealObject
        PdfRenderer real;
        /**
         * Loaded once by the constructor and shared with every page opened from this renderer.
         */
        PDDocument document;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            try (FileInputStream in = new FileInputStream(input.getFileDescriptor())) {
                // The PDF is read fully into memory, so later page calls do not use the
                // descriptor.
                document = Loader.loadPDF(in.readAllBytes());
            }
        }

        @Implementation
        protected int getPageCount() {
            return document.getNumberOfPages();
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            // Page's constructor is not public, so it is called by reflection. Because Page is
            // shadowed, ShadowPage's empty __constructor__ runs instead of the real one, which is
            // why the document and index are set on the shadow straight after.
            PdfRenderer.Page page = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                    ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
            ShadowPage shadow = Shadow.extract(page);
            shadow.document = document;
            shadow.index = index;
            return page;
        }

        @Implementation
        protected void close() throws IOException {
            // Closes the shared document, after which no page opened from this renderer can be
            // measured or drawn.
            document.close();
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        PDDocument document;
        int index;

        /**
         * Left empty so the real Page constructor's body never runs; openPage fills the fields
         * afterwards.
         */
        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            // Media box size in PDF points, truncated to int; a Letter page gives 612 by 792.
            return (int) document.getPage(index).getMediaBox().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) document.getPage(index).getMediaBox().getHeight();
        }

        /** The page, scaled to the bitmap's width, drawn into the bitmap. */
        @Implementation
        protected void render(Bitmap bitmap, Rect destClip, Matrix transform, int renderMode) throws IOException {
            // Scale is bitmap width over page width. A 1224-px-wide bitmap on a 612-pt page gives
            // 2.0 and an image about 1224 by 1584. destClip, transform and renderMode are not
            // used.
            BufferedImage image = new PDFRenderer(document).renderImage(index, bitmap.getWidth() / (float) getWidth(), ImageType.RGB);
            // The copied region is the overlap of the rendered image and the bitmap, so the pixel
            // copy stays within both.
            int width = Math.min(image.getWidth(), bitmap.getWidth());
            int height = Math.min(image.getHeight(), bitmap.getHeight());
            // getRGB returns ARGB ints row by row with a stride of width, and setPixels reads them
            // with the same stride into the bitmap's top-left corner.
            bitmap.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height);
        }

        /**
         * Nothing to release per page; the shared document is closed by the renderer.
         */
        @Implementation
        protected void close() {
        }
    }
}
