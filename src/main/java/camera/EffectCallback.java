/*
 * Serves the loop's store through one class. The kind chosen at construction decides whether a
 * value is run as an effect or shown as a model.
 */
package camera;

import app.capture.CaptureModel;
import app.capture.ProcessingOp;
import com.ixnetia.ocr.camera.QuadProcessingLoop;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The loop store's callbacks: kind 0 runs an effect, kind 1 shows a new model.
 */
public final class EffectCallback implements Function1<Object, Object> {
    private final int kind;
    private final QuadProcessingLoop loop;

    public EffectCallback(int kind, QuadProcessingLoop loop) {
        this.kind = kind;
        this.loop = loop;
    }

    @Override
    public Object invoke(Object value) {
        // Any kind other than 0 is treated as the model case.
        if (kind == 0) {
            return loop.handleEffect((ProcessingOp) value);
        }
        loop.updateUi((CaptureModel) value);
        return Unit.INSTANCE;
    }
}
