/*
 * Reacts to the auto-mode switch by saving its new state, telling QuadProcessingLoop, and updating
 * the switch's label. All three steps run on every change, in that order, using the fragment,
 * model and binding captured at construction.
 */
package app.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import com.ixnetia.ocr.R;
import com.ixnetia.ocr.camera.CameraFragment;
import com.ixnetia.ocr.camera.QuadProcessingLoop;

import databinding.FragmentCameraBinding;

public final class AutoModeListener implements CompoundButton.OnCheckedChangeListener {

    public final CameraFragment fragment;
    public final QuadProcessingLoop model;
    public final FragmentCameraBinding binding;

    public AutoModeListener(CameraFragment cameraFragment, QuadProcessingLoop quadProcessingLoop, FragmentCameraBinding binding) {
        this.fragment = cameraFragment;
        this.model = quadProcessingLoop;
        this.binding = binding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int state = CameraFragment.defaultState;
        
        CameraFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        QuadProcessingLoop model = this.model;
        Intrinsics.checkNotNullParameter(model, "$model");
        FragmentCameraBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$binding");
        // Stored in the private text_preferences file under is_auto_mode_on. apply updates memory
        // at once and writes to disk in the background, so a read right after sees the new value.
        SharedPreferences.Editor edit = fragment.requireContext().getSharedPreferences("text_preferences", Context.MODE_PRIVATE).edit();
        edit.putBoolean("is_auto_mode_on", isChecked);
        edit.apply();

        // Avisa o model (abstração de auto mode)
        model.onAutoModeChanged(isChecked);

        // Only the label text changes; despite the variable name, no Toast is shown.
        String toastMessage = fragment.getString(isChecked ? R.string.auto_mode_on : R.string.auto_mode_off);
        binding.toggleAutoModeLabel.setText(toastMessage);
    }
}
