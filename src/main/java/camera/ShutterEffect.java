/*
 * Installs an analyzer on the loop's ImageAnalysis, run on the loop's analysis executor. For every
 * frame it finds page quads, dispatches them with the frame's crop rect and rotation as a
 * CropEvent to the loop's event loop, and closes the frame. QuadEffect removes this analyzer.
 * create and invoke give each run its own instance and continuation.
 */
package camera;

import androidx.camera.core.ImageProxy;
import app.capture.CropEvent;
import com.ixnetia.ocr.camera.QuadFinder;
import com.ixnetia.ocr.camera.QuadProcessingLoop;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Starts the frame analysis: each frame's page quads go to the loop as a CropEvent.
 */
public final class ShutterEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    private final QuadProcessingLoop loop;

    public ShutterEffect(QuadProcessingLoop loop, Continuation continuation) {
        super(2, continuation);
        this.loop = loop;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShutterEffect(loop, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // One finder is made per run and reused for every frame this analyzer receives.
        QuadFinder finder = new QuadFinder();
        loop.imageAnalysis.setAnalyzer(loop.analysisExecutor, (ImageProxy image) -> {
            try {
                float[] quads = finder.detectQuads(image);
                loop.eventLoop.dispatch(new CropEvent(quads, image.getCropRect(), image.getImageInfo().getRotationDegrees()));
            } finally {
                // Closing in finally releases the frame even when detection or dispatch throws; an
                // unclosed ImageProxy holds back later frames.
                image.close();
            }
        });
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShutterEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
