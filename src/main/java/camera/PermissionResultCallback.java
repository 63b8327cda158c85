/*
 * Handles PermissionsFragment's camera permission answer: a grant navigates to the camera
 * destination with an empty bundle, and a refusal shows the fragment's second view.
 */
package camera;

import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.navigation.fragment.NavHostFragment;

import com.ixnetia.ocr.R;
import com.ixnetia.ocr.camera.PermissionsFragment;

/**
 * The camera permission's answer: granted opens the camera, refused shows the rationale with its
 * settings button.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    private final PermissionsFragment fragment;

    public PermissionResultCallback(PermissionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // Boolean.TRUE.equals treats a null answer as a refusal.
        if (Boolean.TRUE.equals(granted)) {
            NavHostFragment.findNavController(fragment).navigate(R.id.action_permissions_to_camera, new Bundle(), null);
        } else if (fragment.binding != null) {
            fragment.binding.secondView.setVisibility(View.VISIBLE);
        }
    }
}
