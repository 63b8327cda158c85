/*
 * Holds one immutable snapshot of the capture screen state: preview streaming, auto mode, focus
 * and quad state, capture mode, crop rectangle, rotation and a too-small flag. New states come
 * from copy, which takes a bit mask that picks which fields keep their old value. ModelConverter
 * uses copy this way when it switches the capture mode. Equality and hashing cover all eight
 * fields.
 */
package app.capture;

import android.graphics.Rect;

import com.google.android.gms.internal.ads.gq1;
import kotlin.jvm.internal.Intrinsics;

import quad.QuadState;

/**
 * Data model for capture.
 */
public final class CaptureModel {
    public final boolean previewStreaming;
    public final boolean autoMode;
    public final FocusState focusState;
    public final QuadState quadState;
    public final CaptureMode captureState;
    public final Rect cropRect;
    public final int rotationDegrees;
    public final boolean tooSmall;

    /**
     * Stores the values as given with no null checks; only copy rejects null object fields.
     */
    public CaptureModel(boolean previewStreaming, boolean autoMode, FocusState focusState,
            QuadState quadState, CaptureMode captureState, Rect cropRect, int rotationDegrees,
            boolean tooSmall) {
        this.previewStreaming = previewStreaming;
        this.autoMode = autoMode;
        this.focusState = focusState;
        this.quadState = quadState;
        this.captureState = captureState;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.tooSmall = tooSmall;
    }

    /**
     * Copies {@code model}; every value whose bit is set in {@code mask} is taken from
     * {@code model} instead of the given argument.
     */
    public static CaptureModel copy(CaptureModel model, boolean previewStreaming, boolean autoMode,
            FocusState focusState, QuadState quadState, CaptureMode captureState, Rect cropRect,
            int rotationDegrees, boolean tooSmall, int mask) {
        // The bit order follows the parameter order: 1 previewStreaming, 2 autoMode, 4 focusState,
        // 8 quadState, 0x10 captureState, 0x20 cropRect, 0x40 rotationDegrees, 0x80 tooSmall. For
        // example, mask 231 (0xE7) keeps every field except quadState and captureState, so only
        // those two arguments are used.
        boolean newPreviewStreaming = (mask & 1) != 0 ? model.previewStreaming : previewStreaming;
        boolean newAutoMode = (mask & 2) != 0 ? model.autoMode : autoMode;
        FocusState newFocusState = (mask & 4) != 0 ? model.focusState : focusState;
        QuadState newQuadState = (mask & 8) != 0 ? model.quadState : quadState;
        CaptureMode newCaptureState = (mask & 0x10) != 0 ? model.captureState : captureState;
        Rect newCropRect = (mask & 0x20) != 0 ? model.cropRect : cropRect;
        int newRotationDegrees = (mask & 0x40) != 0 ? model.rotationDegrees : rotationDegrees;
        boolean newTooSmall = (mask & 0x80) != 0 ? model.tooSmall : tooSmall;
        // These checks run after merging, so a null argument is fine whenever its bit is set; a
        // null that survives the merge throws here.
        Intrinsics.checkNotNullParameter(newFocusState, "focusState");
        Intrinsics.checkNotNullParameter(newQuadState, "quadState");
        Intrinsics.checkNotNullParameter(newCaptureState, "captureState");
        Intrinsics.checkNotNullParameter(newCropRect, "cropRect");
        return new CaptureModel(newPreviewStreaming, newAutoMode, newFocusState, newQuadState,
                newCaptureState, newCropRect, newRotationDegrees, newTooSmall);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CaptureModel)) {
            return false;
        }
        CaptureModel other = (CaptureModel) o;
        if (previewStreaming != other.previewStreaming) {
            return false;
        }
        if (autoMode != other.autoMode) {
            return false;
        }
        // Enum fields are compared by identity, while quadState and cropRect use null-tolerant
        // equals.
        if (focusState != other.focusState) {
            return false;
        }
        if (!Intrinsics.areEqual(quadState, other.quadState)) {
            return false;
        }
        if (captureState != other.captureState) {
            return false;
        }
        if (!Intrinsics.areEqual(cropRect, other.cropRect)) {
            return false;
        }
        if (rotationDegrees != other.rotationDegrees) {
            return false;
        }
        return tooSmall == other.tooSmall;
    }

    @Override
    public final int hashCode() {
        // This is the usual 31-multiplier hash in field order; for example, previewStreaming true
        // and autoMode false give 1 * 31 + 0 = 31 before focusState is added.
        int result = previewStreaming ? 1 : 0;
        result = result * 31 + (autoMode ? 1 : 0);
        result = result * 31 + focusState.hashCode();
        result = result * 31 + quadState.hashCode();
        result = result * 31 + captureState.hashCode();
        result = result * 31 + cropRect.hashCode();
        result = result * 31 + rotationDegrees;
        result = result * 31 + (tooSmall ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "Model(isPreviewStreaming=" + previewStreaming + ", autoMode=" + autoMode
                + ", focusState=" + focusState + ", quadState=" + quadState
                + ", captureState=" + captureState + ", cropRect=" + cropRect
                + ", rotationDegree=" + rotationDegrees + ", tooSmall=" + tooSmall + ")";
    }
}
