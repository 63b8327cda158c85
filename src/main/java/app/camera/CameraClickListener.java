package app.camera;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.TorchState;
import androidx.fragment.app.Fragment;

import com.ixnetia.ocr.MainActivity;

/**
 * The camera screen's click handlers: kind 5 opens the gallery picker of MainActivity, kind 6
 * toggles the torch of the camera, kind 7 opens the app's settings from the permission screen.
 */
public final class CameraClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public CameraClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 5) {
            ((MainActivity) ((Fragment) target).requireActivity()).pickImage.launch("image/*");
        } else if (kind == 7) {
            Fragment fragment = (Fragment) target;
            Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
            fragment.startActivity(settings);
        } else if (kind == 6) {
            Camera camera = (Camera) target;
            Integer torch = camera.getCameraInfo().getTorchState().getValue();
            camera.getCameraControl().enableTorch(torch == null || torch != TorchState.ON);
        }
    }
}
