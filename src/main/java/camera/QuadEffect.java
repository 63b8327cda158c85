/*
 * Runs as a coroutine body that detaches the analyzer from the loop's ImageAnalysis, so later
 * frames no longer reach quad detection or the event loop. create builds a new instance bound to
 * the given continuation, and invoke creates one and runs it at once.
 */
package camera;

import com.ixnetia.ocr.camera.QuadProcessingLoop;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Stops the frame analysis that ShutterEffect started.
 */
public final class QuadEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    private final QuadProcessingLoop loop;

    public QuadEffect(QuadProcessingLoop loop, Continuation continuation) {
        super(2, continuation);
        this.loop = loop;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets a fresh instance sharing the same loop; the value argument is not kept.
        return new QuadEffect(loop, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        loop.imageAnalysis.clearAnalyzer();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((QuadEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
