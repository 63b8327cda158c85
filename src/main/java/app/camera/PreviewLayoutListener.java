/*
 * Waits until the camera preview has been laid out before enabling touch handling. Once the
 * preview has a nonzero measured size, the listener unregisters itself and installs the kind-0
 * PreviewTouchListener, built from the model and binding it holds.
 */
package app.camera;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.camera.view.PreviewView;

import com.ixnetia.ocr.camera.QuadProcessingLoop;

import databinding.FragmentCameraBinding;

public final class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View previewView;
    public final QuadProcessingLoop model;
    public final FragmentCameraBinding binding;

    public PreviewLayoutListener(PreviewView previewView, QuadProcessingLoop quadProcessingLoop, FragmentCameraBinding binding) {
        this.previewView = previewView;
        this.model = quadProcessingLoop;
        this.binding = binding;
    }

    @Override
    public final void onGlobalLayout() {
        View previewView = this.previewView;

        // A layout pass with zero width or height is ignored and the listener stays registered, so
        // it tries again on the next pass.
        if (previewView.getMeasuredWidth() <= 0 || previewView.getMeasuredHeight() <= 0) {
            return;
        }
        previewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ((PreviewView) previewView).setOnTouchListener(new PreviewTouchListener(this.model, this.binding, 0));
    }
}
