/*
 * Checks ModelConverter.buildResult, which turns a capture model and a manual-shot flag into a
 * list of operations plus the next model. model() builds a focused, not-yet-capturing model on a
 * 640 by 480 frame around any given quad state. QUAD is a 400 by 300 rectangle inside that frame.
 * ModelConverter.quadCache is static, so what one test leaves in it stays for the next unless it
 * is cleared.
 */
package app.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import java.util.List;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The capture rules of the camera loop: the automatic and the manual shot. */
@RunWith(RobolectricTestRunner.class)
public class ModelConverterTest {
    static final float[] QUAD = {100, 100, 500, 100, 500, 400, 100, 400};

    static CaptureModel model(quad.QuadState quadState) {
        return new CaptureModel(true, true, FocusState.FOCUSED, quadState, CaptureMode.NOT_CAPTURING, new Rect(0, 0, 640, 480), 0, false);
    }

    @Test
    public void autoShotTakesTheTrackedQuad() {
        // An automatic shot (flag false) on an unstable quad must hand on that very array,
        // unchanged.
        Pair result = ModelConverter.buildResult(model(new QuadUnstable(QUAD)), false);
        List ops = (List) result.getFirst();
        assertEquals(1, ops.size());
        assertSame(QUAD, ((MatrixOperation) ops.get(0)).matrix);
        CaptureModel next = (CaptureModel) result.getSecond();
        assertEquals(CaptureMode.AUTO, next.captureState);
        assertTrue(next.quadState instanceof QuadUnstable);
    }

    @Test
    public void manualShotTakesThePhotoWithoutAQuadAndStartsSearchingAgain() {
        // Seeds the shared cache so the test can show that a manual shot empties both the history
        // and the lock.
        ModelConverter.quadCache.history.add(QUAD);
        ModelConverter.quadCache.lockedQuad = QUAD;
        Pair result = ModelConverter.buildResult(model(new QuadDetected(QUAD)), true);
        List ops = (List) result.getFirst();
        assertNull(((MatrixOperation) ops.get(0)).matrix);
        assertSame(ProcessingStep.FULL, ops.get(1));
        CaptureModel next = (CaptureModel) result.getSecond();
        assertSame(SearchingQuad.INSTANCE, next.quadState);
        assertEquals(CaptureMode.MANUAL, next.captureState);
        assertTrue(ModelConverter.quadCache.history.isEmpty());
        assertNull(ModelConverter.quadCache.lockedQuad);
    }
}
