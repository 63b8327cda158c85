/*
 * Keeps the camera screen behind the CAMERA permission. The launcher is registered in the
 * constructor, since registerForActivityResult must be called before the fragment is created.
 * onCreateView builds the binding from the settings button and the rationale panel. onStart acts
 * only when this fragment is the current navigation destination. It then either navigates to the
 * camera, leaves a visible rationale alone, or launches the request. Each branch calls prepare and
 * then logs its decision.
 */
package com.ixnetia.ocr.camera;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;
import camera.PermissionResultCallback;

import kotlin.jvm.internal.Intrinsics;
import app.camera.CameraClickListener;
import com.ixnetia.ocr.R;




import util.MathUtils;

import offerings.OfferingsResult;

import binding.PermissionBinding;




public final class PermissionsFragment extends Fragment {
    public static final int initFlag = 0;
    /**
     * Set in onCreateView and read in onStart. Reading it before the view exists throws the
     * uninitialized-property exception.
     */
    public PermissionBinding binding;
    public final ActivityResultLauncher<String> permissionLauncher;

    public PermissionsFragment() {
        // The permission result goes to PermissionResultCallback, which opens the camera or shows the rationale.
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with a null parent and not attached, so the container passed in is not used.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_permission, null, false);
        // i holds the ID being looked up, so the NullPointerException at the end names the missing
        // child.
        int i = R.id.button_settings;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.button_settings);
        if (button != null) {
            i = R.id.permission_rationale;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.permission_rationale);
            if (linearLayout != null) {
                this.binding = new PermissionBinding((ConstraintLayout) inflate, button, linearLayout, 19);
                // The settings button gets a CameraClickListener that holds this fragment.
                button.setOnClickListener(new CameraClickListener(7, this));
                PermissionBinding permissionBinding = this.binding;
                if (permissionBinding != null) {
                    return (ConstraintLayout) permissionBinding.root;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        MathUtils.getInstance().prepare();
        OfferingsResult.log("onStart");
        // The action used below belongs to permissions_fragment, and Navigation rejects an action
        // the current destination does not have. Checking the destination stops onStart from
        // navigating or requesting again once the graph has moved on.
        NavDestination destination = NavHostFragment.findNavController(this).getCurrentDestination();
        if (destination != null && destination.getId() == R.id.permissions_fragment) {
            // A granted camera permission goes straight to the camera screen.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                MathUtils.getInstance().prepare();
                OfferingsResult.log("permission already granted - navigating to Camera");
                NavController host = NavHostFragment.findNavController(this);
                Bundle bundle = new Bundle();
                host.getClass();
                // Navigates with an empty bundle and no navigation options.
                host.navigate(R.id.action_permissions_to_camera, bundle, null);
            } else {
                PermissionBinding permissionBinding = this.binding;
                if (permissionBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout linearLayout = (LinearLayout) permissionBinding.secondView;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "permissionRationale");
                // While the rationale shows, onStart does not launch another request.
                if (linearLayout.getVisibility() == View.VISIBLE) {
                    MathUtils.getInstance().prepare();
                    OfferingsResult.log("permission not granted yet - permissionRationale is visible");
                } else {
                    MathUtils.getInstance().prepare();
                    OfferingsResult.log("permission not granted yet - requesting permissions");
                    // The result arrives later in PermissionResultCallback. Because onStart runs
                    // on every start, the request is made again each time until the permission is
                    // granted or the rationale is visible.
                    this.permissionLauncher.launch(Manifest.permission.CAMERA);
                }
            }
        } else {
            // Another destination is current, so nothing is requested and no navigation happens.
            MathUtils.getInstance().prepare();
            OfferingsResult.log("current destination is not permission fragment");
        }
    }
}
