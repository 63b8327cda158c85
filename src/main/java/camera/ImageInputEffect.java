/*
 * Converts a captured ImageProxy into a bitmap, reads the frame's rotation, and posts a CropResult
 * with the ImageInput's matrix and crop rect to the loop's _captureSuccess. Closing the proxy in
 * finally releases it even when the conversion or the post throws. create and invoke give each run
 * its own instance, bound to the caller's continuation.
 */
package camera;

import android.graphics.Bitmap;
import androidx.camera.core.ImageProxy;
import app.camera.CropResult;
import app.capture.ImageInput;
import com.ixnetia.ocr.camera.QuadProcessingLoop;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Turns the taken photo into a bitmap and hands it, with the quad and crop rect it was taken
 * with, to the screen as a CropResult.
 */
public final class ImageInputEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    private final Object effect;
    private final QuadProcessingLoop loop;

    public ImageInputEffect(Object effect, QuadProcessingLoop loop, Continuation continuation) {
        super(2, continuation);
        this.effect = effect;
        this.loop = loop;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ImageInputEffect(effect, loop, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The effect must be an ImageInput; any other type throws ClassCastException.
        ImageInput input = (ImageInput) effect;
        ImageProxy image = input.imageProxy;
        try {
            Bitmap bitmap = image.toBitmap();
            int rotation = image.getImageInfo().getRotationDegrees();
            // The rotation comes from the same frame, so the screen can turn the bitmap to match
            // the crop rect.
            loop._captureSuccess.postValue(new CropResult(bitmap, input.matrix, input.cropRect, rotation));
        } finally {
            // Releasing the proxy lets the camera reuse its buffer.
            image.close();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ImageInputEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
