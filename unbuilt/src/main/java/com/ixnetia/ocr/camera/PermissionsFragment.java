package com.ixnetia.ocr.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.compat.DispatchAdapter;
import camera.OcrState;
import navigation.Destination;
import app.documents.callbacks.NavGraphHost;
import fragment.UseCaseController;
import fragment.ResultRegistration;

import com.google.android.gms.internal.ads.gq1;
import com.google.android.material.datepicker.l_2;
import com.ixnetia.ocr.R;

import result.ResultLauncher;

import permissions.PermissionUtils;

import contract.RequestContract;

import util.MathUtils;

import offerings.OfferingsResult;

import binding.PermissionBinding;

import routing.NavigationUtils;

import support.ViewModelScopes;

import java.util.concurrent.atomic.AtomicReference;

public final class PermissionsFragment extends UseCaseController {
    public static final int initFlag = 0;
    public PermissionBinding binding;
    public final ResultLauncher permissionLauncher;

    /**
     * Sets up the camera permission request during construction, since doing it after the fragment
     * is created throws below.
     */
    public PermissionsFragment() {
        RequestContract requestContract = new RequestContract(0);
        OcrState ocrState = new OcrState(this);
        DispatchAdapter dispatchAdapter = new DispatchAdapter(14, this);
        int currentState = this.state;
        // A state above 1 means the fragment is already created, too late to register.
        if (currentState > 1) {
            throw new IllegalStateException("Fragment " + this + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        // Shared by the registration and the launcher, so the launcher sees what registration
        // stores even when it is deferred.
        AtomicReference atomicReference = new AtomicReference();
        ResultRegistration registration = new ResultRegistration(this, dispatchAdapter, atomicReference, requestContract, ocrState);
        // A negative state defers registration to the pre-attach listeners; otherwise it registers
        // at once.
        if (currentState >= 0) {
            registration.register();
        } else {
            this.onPreAttachedListeners.add(registration);
        }
        this.permissionLauncher = new ResultLauncher(this, atomicReference, requestContract);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        gq1.f("inflater", layoutInflater);
        View inflate = getLayoutInflater().inflate(R.layout.fragment_permission, null, false);
        // i tracks the ID being looked up, so the exception names the absent view.
        int i = R.id.button_settings;
        Button button = (Button) ViewModelScopes.findView(inflate, R.id.button_settings);
        if (button != null) {
            i = R.id.permission_rationale;
            LinearLayout linearLayout = (LinearLayout) ViewModelScopes.findView(inflate, R.id.permission_rationale);
            if (linearLayout != null) {
                this.binding = new PermissionBinding((ConstraintLayout) inflate, button, linearLayout, 19);
                button.setOnClickListener(new l_2(7, this));
                PermissionBinding permissionBinding = this.binding;
                if (permissionBinding != null) {
                    return (ConstraintLayout) permissionBinding.root;
                }
                gq1.u("binding");
                throw null;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        this.called = true;
        MathUtils.getInstance().prepare();
        OfferingsResult.log("onStart");
        Destination destination = NavigationUtils.findHost(this).getCurrentDestination();
        // Acts only while this fragment is the current destination; otherwise it just logs.
        if (destination != null && destination.id == R.id.permissions_fragment) {
            // 0 is PERMISSION_GRANTED, so a granted camera permission goes straight to the camera
            // screen.
            if (PermissionUtils.checkSelf(requireContext(), "android.permission.CAMERA") == 0) {
                MathUtils.getInstance().prepare();
                OfferingsResult.log("permission already granted - navigating to Camera");
                NavGraphHost host = NavigationUtils.findHost(this);
                Bundle bundle = new Bundle();
                host.getClass();
                host.navigate(R.id.action_permissions_to_camera, bundle, null);
            } else {
                // binding is set in onCreateView, which has to run before onStart gets here.
                PermissionBinding permissionBinding = this.binding;
                if (permissionBinding == null) {
                    gq1.u("binding");
                    throw null;
                }
                LinearLayout linearLayout = (LinearLayout) permissionBinding.secondView;
                gq1.e("permissionRationale", linearLayout);
                // 0 is View.VISIBLE; while the rationale shows, onStart does not launch another
                // request.
                if (linearLayout.getVisibility() == 0) {
                    MathUtils.getInstance().prepare();
                    OfferingsResult.log("permission not granted yet - permissionRationale is visible");
                } else {
                    MathUtils.getInstance().prepare();
                    OfferingsResult.log("permission not granted yet - requesting permissions");
                    // Runs on every start while the permission is denied and the rationale hidden,
                    // so returning here asks again.
                    this.permissionLauncher.launch("android.permission.CAMERA");
                }
            }
        } else {
            MathUtils.getInstance().prepare();
            OfferingsResult.log("current destination is not permission fragment");
        }
    }
}
