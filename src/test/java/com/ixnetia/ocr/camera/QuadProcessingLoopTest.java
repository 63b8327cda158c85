/*
 * Exercises QuadProcessingLoop.update as a single step: each call takes an event, either a
 * CropEvent with corners or a CaptureReset, together with a CaptureModel, and returns a Pair of
 * the effects to run and the next model. Tests chain the returned model into the next call, as
 * track does for a page seen frame after frame, and compare effect lists with ProcessingStep
 * values. The loop reads ModelConverter.quadCache, a static cache, so setUp clears its history and
 * locked quad, and the first test clears it again between runs.
 */
package com.ixnetia.ocr.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Looper;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;

import app.capture.CaptureMode;
import app.capture.CaptureModel;
import app.capture.CaptureReset;
import app.capture.CropEvent;
import app.capture.FocusState;
import app.capture.ModelConverter;
import app.capture.ProcessingStep;
import app.capture.QuadDetected;
import app.capture.QuadOperation;
import app.capture.QuadUnstable;
import app.capture.SearchingQuad;

import com.ixnetia.ocr.R;

import java.util.List;

import kotlin.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The camera loop's rules: tracking the page, the automatic shot, its cancel, and a failed photo. */
@RunWith(RobolectricTestRunner.class)
public class QuadProcessingLoopTest {
    static final float[] PAGE = {120, 60, 520, 100, 480, 420, 90, 380};
    static final Rect FRAME = new Rect(0, 0, 640, 480);
    QuadProcessingLoop loop;

    @Before
    public void setUp() {
        ModelConverter.quadCache.history.clear();
        ModelConverter.quadCache.lockedQuad = null;
        // The loop is built on a BackCamera, default use cases that are never bound, a 640x480
        // metering factory and a Matrix supplier, with no activity involved.
        loop = new QuadProcessingLoop(RuntimeEnvironment.getApplication(), new CameraStandIn.BackCamera(),
                new ImageCapture.Builder().build(), new ImageAnalysis.Builder().build(),
                new SurfaceOrientedMeteringPointFactory(640, 480), Matrix::new);
    }

    /**
     * Fixes the frame to FRAME at rotation 0 and the first two flags to true; only focus, quad
     * state, mode and tooSmall vary between tests.
     */
    static CaptureModel model(quad.QuadState quad, FocusState focus, CaptureMode mode, boolean tooSmall) {
        return new CaptureModel(true, true, focus, quad, mode, FRAME, 0, tooSmall);
    }

    /**
     * Feeds the same corners for the given number of frames, passing each returned model on. It
     * checks that the quad state stays SearchingQuad for frames 0 to 6 and has left it from frame
     * 7, the eighth, onward, then returns the last Pair.
     */
    static Pair track(QuadProcessingLoop loop, float[] page, int frames) {
        CaptureModel model = model(SearchingQuad.INSTANCE, FocusState.NOT_FOCUSED, CaptureMode.NOT_CAPTURING, false);
        Pair result = null;
        for (int i = 0; i < frames; i++) {
            // Each frame gets its own copy of the corners, so no two frames share an array.
            result = loop.update(new CropEvent(page.clone(), FRAME, 0), model);
            model = (CaptureModel) result.getSecond();
            assertEquals("frame " + i, i < 7, model.quadState == SearchingQuad.INSTANCE);
        }
        return result;
    }

    @Test
    public void aSteadyPageIsLockedThenTrackedAndAsksForFocusWhenLargeEnough() {
        // The near page spans 600x440 of the 640x480 frame, while PAGE spans only 430x360.
        float[] nearPage = {20, 20, 620, 30, 610, 460, 30, 450};
        assertTrue(((CaptureModel) track(loop, nearPage, 8).getSecond()).quadState instanceof QuadDetected);
        // Clearing the cache makes the next track start from an empty history, as setUp does for
        // the first.
        ModelConverter.quadCache.history.clear();
        ModelConverter.quadCache.lockedQuad = null;
        // A ninth frame of the near page moves on to QuadUnstable, emits a QuadOperation first and
        // starts focusing; the same nine frames of PAGE only mark it too small and emit nothing.
        Pair near = track(loop, nearPage, 9);
        CaptureModel model = (CaptureModel) near.getSecond();
        assertTrue(model.quadState instanceof QuadUnstable);
        assertTrue(((List) near.getFirst()).get(0) instanceof QuadOperation);
        assertEquals(FocusState.FOCUSING, model.focusState);

        ModelConverter.quadCache.history.clear();
        ModelConverter.quadCache.lockedQuad = null;
        Pair far = track(loop, PAGE, 9);
        assertTrue(((CaptureModel) far.getSecond()).tooSmall);
        assertTrue(((List) far.getFirst()).isEmpty());
    }

    @Test
    public void focusOnALargeEnoughPageInAutoModeSchedulesTheShot() {
        // With focus still in progress on a large enough page, the update asks only for GRID and
        // reports focus done; with the page marked too small, the same update emits nothing.
        Pair shot = loop.update(CaptureReset.CANCELLED, model(new QuadUnstable(PAGE), FocusState.FOCUSING, CaptureMode.NOT_CAPTURING, false));
        assertEquals(List.of(ProcessingStep.GRID), shot.getFirst());
        assertEquals(FocusState.FOCUSED, ((CaptureModel) shot.getSecond()).focusState);
        Pair small = loop.update(CaptureReset.CANCELLED, model(new QuadUnstable(PAGE), FocusState.FOCUSING, CaptureMode.NOT_CAPTURING, true));
        assertTrue(((List) small.getFirst()).isEmpty());
    }

    @Test
    public void losingThePageCancelsTheScheduledShot() {
        // An empty corner array means no page in the frame; during an automatic shot it emits
        // BOUNDS and returns quad, focus and capture mode to their starting values.
        Pair result = loop.update(new CropEvent(new float[0], FRAME, 0),
                model(new QuadUnstable(PAGE), FocusState.FOCUSED, CaptureMode.AUTO, false));
        assertEquals(List.of(ProcessingStep.BOUNDS), result.getFirst());
        CaptureModel next = (CaptureModel) result.getSecond();
        assertSame(SearchingQuad.INSTANCE, next.quadState);
        assertEquals(FocusState.NOT_FOCUSED, next.focusState);
        assertEquals(CaptureMode.NOT_CAPTURING, next.captureState);
    }

    @Test
    public void aFailedPhotoShowsTheFailureMessage() {
        // In manual mode a STARTED reset asks for OUTLINE; running that effect and idling the main
        // looper must leave the photo-failed message in the error LiveData.
        Pair result = loop.update(CaptureReset.STARTED, model(SearchingQuad.INSTANCE, FocusState.FOCUSED, CaptureMode.MANUAL, false));
        assertEquals(List.of(ProcessingStep.OUTLINE), result.getFirst());
        loop.handleEffect(ProcessingStep.OUTLINE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.string.camera_take_photo_failed, loop.getErrorMessages().getValue());
    }
}
