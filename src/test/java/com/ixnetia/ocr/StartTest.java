package com.ixnetia.ocr;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import android.Manifest;

import com.ixnetia.ocr.camera.CameraActivity;
import com.ixnetia.ocr.camera.CameraStandIn;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app's entry screens (the install screen on a first start) as Android would and writes what each shows to target/screens/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {CameraStandIn.ShadowProvider.class, CameraStandIn.ShadowAnalysis.class,
        CameraStandIn.ShadowCapture.class, CameraStandIn.ShadowPreview.class},
        instrumentedPackages = {"androidx.camera.core", "androidx.camera.lifecycle", "androidx.camera.view"})
public class StartTest {
    @Test
    public void mainAndCameraActivitiesStart() throws Exception {
        // The user has allowed the camera; the camera stand-in streams the page in camera/page.png.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A first start has no OCR language: MainActivity hands over to the install screen.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        shoot(Robolectric.buildActivity(com.ixnetia.ocr.install.InstallActivity.class, shadowOf(first).getNextStartedActivity()).setup().get(), "install.png");
        // Once English is installed (as the install screen would download it), the main screen stays.
        app.crop.CropJobTest.installEnglish();
        shoot(Robolectric.buildActivity(MainActivity.class).setup().get(), "main.png");
        Activity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        CameraStandIn.streamFrames(8);
        shoot(camera, "camera.png");
    }

    static void shoot(Activity activity, String name) throws Exception {
        assertTrue(activity.getWindow().getDecorView().isShown());
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
