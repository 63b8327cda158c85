/*
 * Holds the camera layout's views, stored once by the constructor and final afterwards. getRoot
 * gives ViewBinding users the top ConstraintLayout to pass to setContentView or to return from
 * onCreateView. Nothing here inflates or looks up views; whoever builds the binding has to find
 * each view and pass it in.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixnetia.ocr.ads.AdContainer;
import com.ixnetia.ocr.camera.CameraFocusView;
import com.ixnetia.ocr.camera.GraphicOverlay;

/**
 * The view binding of the camera screen's layout, fragment_camera, which CameraFragment builds.
 */
public final class FragmentCameraBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AdContainer adContainer;
    public final ImageView cameraCaptureButton;
    public final ConstraintLayout cameraControls;
    public final CameraFocusView cameraHighlightView;
    public final GraphicOverlay graphicOverlay;
    public final TextView message;
    public final ImageView openGallery;
    public final TextView removeAds;
    public final View revealView;
    public final View spacerEnd;
    public final View spacerStart;
    public final View spacerTop;
    public final SwitchMaterial toggleAutoMode;
    public final TextView toggleAutoModeLabel;
    public final ImageView toggleTorch;
    public final PreviewView viewFinder;

    /**
     * Each argument is stored as given, with no null check, in the order the fields are declared.
     * Several arguments share a type: three ImageViews, three TextViews, four plain Views and two
     * ConstraintLayouts. Swapping two of the same type compiles but binds the wrong view.
     */
    public FragmentCameraBinding(ConstraintLayout rootView, AdContainer adContainer, ImageView cameraCaptureButton,
            ConstraintLayout cameraControls, CameraFocusView cameraHighlightView, GraphicOverlay graphicOverlay,
            TextView message, ImageView openGallery, TextView removeAds, View revealView, View spacerEnd,
            View spacerStart, View spacerTop, SwitchMaterial toggleAutoMode, TextView toggleAutoModeLabel,
            ImageView toggleTorch, PreviewView viewFinder) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.cameraCaptureButton = cameraCaptureButton;
        this.cameraControls = cameraControls;
        this.cameraHighlightView = cameraHighlightView;
        this.graphicOverlay = graphicOverlay;
        this.message = message;
        this.openGallery = openGallery;
        this.removeAds = removeAds;
        this.revealView = revealView;
        this.spacerEnd = spacerEnd;
        this.spacerStart = spacerStart;
        this.spacerTop = spacerTop;
        this.toggleAutoMode = toggleAutoMode;
        this.toggleAutoModeLabel = toggleAutoModeLabel;
        this.toggleTorch = toggleTorch;
        this.viewFinder = viewFinder;
    }

    @Override
    public ConstraintLayout getRoot() {
        // The return type narrows ViewBinding's View to ConstraintLayout, so callers get the
        // layout type without a cast.
        return rootView;
    }
}
