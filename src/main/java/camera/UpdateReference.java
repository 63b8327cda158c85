/*
 * A callable wrapper around QuadProcessingLoop.update. Invoking it with an event and a model calls
 * update on the stored receiver and returns that call's result.
 */
package camera;

import app.capture.CameraEvent;
import app.capture.CaptureModel;
import com.ixnetia.ocr.camera.QuadProcessingLoop;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A reference to QuadProcessingLoop.update, the reducer of the loop's store.
 */
public final class UpdateReference extends FunctionReferenceImpl implements Function2 {

    public UpdateReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object event, Object model) {
        // The receiver must be a QuadProcessingLoop and the arguments a CameraEvent and a
        // CaptureModel, or the casts throw.
        return ((QuadProcessingLoop) receiver).update((CameraEvent) event, (CaptureModel) model);
    }
}
