/*
 * One touch listener class with two uses, chosen by kind. Kind 0 is set on the camera preview.
 * When a finger lifts, it passes the tap point to QuadProcessingLoop and then moves and replays
 * the focus highlight at that point. Any other kind belongs to a TooltipController. It consumes
 * touches outside the window and dismisses the tooltip when the controller's options allow it.
 */
package app.camera;

import android.animation.AnimatorSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.LifecycleObserver;

import kotlin.jvm.internal.Intrinsics;
import com.ixnetia.ocr.camera.CameraFocusView;
import com.ixnetia.ocr.camera.QuadProcessingLoop;

import databinding.FragmentCameraBinding;
import tooltip.TooltipController;
import app.camera.util.CaptureUtils;

public final class PreviewTouchListener implements View.OnTouchListener {

    public final int kind;
    public final LifecycleObserver owner;
    public final Object data;

    public PreviewTouchListener(LifecycleObserver owner, FragmentCameraBinding binding, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = binding;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.kind) {
            case 0:
                int action = event.getAction();
                // Returning true for DOWN is what lets the later UP arrive; all other actions
                // return false.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        return false;
                    }

                    float x = event.getX();
                    float y = event.getY();
                    ((QuadProcessingLoop) this.owner).onStartTap2Focus(x, y);

                    FragmentCameraBinding binding = (FragmentCameraBinding) this.data;
                    CameraFocusView focusView = binding.cameraHighlightView;
                    // Shifts the tap point by the viewfinder's left and top, then centers the
                    // highlight on it by subtracting half the highlight's size. Example: a tap at
                    // (100, 200) in a viewfinder at left 0, top 50, with an 80×80 highlight, gives
                    // a translation of (60, 210). Width and height are halved with integer
                    // division, so an odd size rounds down.
                    float adjustedX = event.getX() + binding.viewFinder.getLeft();
                    float adjustedY = event.getY() + binding.viewFinder.getTop();

                    float offsetX = adjustedX - (focusView.getWidth() / 2);
                    float offsetY = adjustedY - (focusView.getHeight() / 2);

                    focusView.setTranslationX(offsetX);
                    focusView.setTranslationY(offsetY);

                    // Cancelling before starting makes a repeated tap restart the animation from
                    // the beginning instead of leaving it mid-run.
                    AnimatorSet animator = focusView.focusAnimator;
                    animator.cancel();
                    animator.start();
                }
                return true;

            default:
                Intrinsics.checkNotNullParameter(v, "view");
                Intrinsics.checkNotNullParameter(event, "event");

                boolean handled = false;
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    TooltipController controller = (TooltipController) this.owner;
                    if (controller.options.dismissOnTouchOutside) {
                        controller.dismiss();
                    }
                    CaptureUtils.requireNull(this.data);
                    handled = true;
                }
                return handled;
        }
    }
}
