/*
 * Two YUV frame layouts, NV21 and I420.
 */
package app.capture;

public enum PixelFormat {
    YUV_NV21,
    YUV_I420;

}
