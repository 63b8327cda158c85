/*
 * Connects the photo capture to the loop's event store. A taken photo goes in as an ImageEvent,
 * and a failed capture dispatches CaptureReset.STARTED.
 */
package camera;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import app.capture.CaptureReset;
import app.capture.ImageEvent;
import app.capture.MatrixOperation;
import com.ixnetia.ocr.camera.QuadProcessingLoop;

/**
 * Hands the taken photo to the loop as an ImageEvent, or reports the failure.
 */
public final class CaptureCallback extends ImageCapture.OnImageCapturedCallback {
    private final QuadProcessingLoop loop;
    private final MatrixOperation event;

    public CaptureCallback(QuadProcessingLoop loop, MatrixOperation event) {
        this.loop = loop;
        this.event = event;
    }

    @Override
    public void onCaptureSuccess(ImageProxy image) {
        loop.eventLoop.dispatch(new ImageEvent(image));
    }

    @Override
    public void onError(ImageCaptureException exception) {
        // The exception itself is not passed on; the loop only hears that the capture must start
        // again.
        loop.eventLoop.dispatch(CaptureReset.STARTED);
    }
}
