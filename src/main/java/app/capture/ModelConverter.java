/*
 * Turns a capture model into the next list of pipeline operations plus an updated model, returned
 * together as a Kotlin Pair.
 */
package app.capture;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;
import tracking.ListCache;

import java.util.List;

import kotlin.Pair;
import util.MathUtils;

public abstract class ModelConverter {
    /**
     * Shared quad cache, created with the argument 8, which buildResult empties when the pipeline
     * continues.
     */
    public static final ListCache quadCache = new ListCache(8);

    public static final Pair buildResult(CaptureModel model, final boolean continuePipeline) {
        Intrinsics.checkNotNullParameter(model, "model");
        final float[] quad;
        // The quad is read from the model only when continuePipeline is false; SearchingQuad also
        // leaves it null, and any other quad state subclass throws.
        if (continuePipeline) {
            quad = null;
        } else if (Intrinsics.areEqual(model.quadState, SearchingQuad.INSTANCE)) {
            quad = null;
        } else if (model.quadState instanceof QuadDetected) {
            quad = ((QuadDetected) model.quadState).quad;
        } else if (model.quadState instanceof QuadUnstable) {
            quad = ((QuadUnstable) model.quadState).quad;
        } else {
            throw new NoWhenBranchMatchedException();
        }

        final Pair res;
        if (continuePipeline) {
            ((List) quadCache.history).clear();
            quadCache.lockedQuad = null;
            List<ProcessingOp> ops = MathUtils.listOfArray(new ProcessingOp[]{ new MatrixOperation(quad), ProcessingStep.FULL });
            // Mask 231 keeps every field except quadState and captureState, so the model goes back
            // to SearchingQuad in MANUAL mode.
            CaptureModel copy = CaptureModel.copy(model, false, false,
                    null,  SearchingQuad.INSTANCE, CaptureMode.MANUAL, null, 0, false,
                    231);
            res = new Pair(ops, copy);
        } else {
           List<ProcessingOp> ops = MathUtils.listOf(new MatrixOperation(quad));
           // Mask 239 keeps every field except captureState, which becomes AUTO.
           CaptureModel copy = CaptureModel.copy(model, false,  false,
                   null, null, CaptureMode.AUTO, null, 0, false, 239);
           res = new Pair(ops, copy);
        }
        return res;
    }
}
