/*
 * Camera event wrapping one CameraX ImageProxy frame, stored as given.
 */
package app.capture;

import androidx.camera.core.ImageProxy;

public final class ImageEvent extends CameraEvent {
    public final ImageProxy imageProxy;

    public ImageEvent(ImageProxy imageProxy) {
        this.imageProxy = imageProxy;
    }
}
