/*
 * Drives the camera screens end to end under Robolectric, with CameraStandIn's shadows in place of
 * the CameraX provider, analysis, capture and preview, so frames and photos come from a bitmap.
 * Each test starts an activity and pumps the main looper with settle. It then feeds frames through
 * CameraStandIn.deliverFrame and checks where the navigation graph has moved and what the crop
 * screen or the database holds. The analyzer, scene and ModelConverter.quadCache are static and
 * shared by all tests, so reset clears them before each one, and no frame source or tracked quad
 * left by one test reaches the next.
 */
package com.ixnetia.ocr.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.camera.QuadOverlayDrawer;
import app.capture.ModelConverter;
import app.ocr.progress.ProgressViewModel;

import com.ixnetia.ocr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The camera screen: a page in the frames is found and drawn, and the photo goes on to crop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {CameraStandIn.ShadowProvider.class, CameraStandIn.ShadowAnalysis.class,
        CameraStandIn.ShadowCapture.class, CameraStandIn.ShadowPreview.class},
        instrumentedPackages = {"androidx.camera.core", "androidx.camera.lifecycle", "androidx.camera.view"})
public class CameraJobTest {
    // Expected page corners for the default image, as x,y pairs in 640x480 frame pixels, clockwise
    // from top left. The overlay and crop checks compare against these within 8 pixels.
    static final float[] PAGE = {120, 60, 520, 100, 480, 420, 90, 380};

    @Before
    public void reset() {
        CameraStandIn.analyzer = null;
        CameraStandIn.scene = null;
        ModelConverter.quadCache.history.clear();
        ModelConverter.quadCache.lockedQuad = null;
    }

    // Lets work posted from other threads reach the main looper. Each of five rounds runs what is
    // queued, then sleeps 20 ms so analyzer and capture threads can post more, and a last idle
    // runs what arrived during the final sleep. Tests call it inside polling loops because one
    // call may not cover a hand-off of several steps.
    static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutThePermissionTheScreenAsksShowsTheRationaleAndOpensTheCameraOnceGranted() throws Exception {
        // setup() runs create, start and resume, and no camera permission is granted in this test,
        // so the screen is expected to open on the permission destination and request it.
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity activity = controller.get();
        settle();
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_container)).getNavController();
        assertEquals(R.id.permissions_fragment, nav.getCurrentDestination().getId());
        // The shadow records the request instead of showing a system dialog, so the test answers
        // it below with the same request code.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // A denial is passed straight to the activity's callback, after which the rationale must
        // be visible together with a button to the settings.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        View rationale = activity.findViewById(R.id.permission_rationale);
        assertEquals(View.VISIBLE, rationale.getVisibility());
        assertNotNull(activity.findViewById(R.id.button_settings));

        // The user allows the camera in the settings and comes back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Walking the whole pause-to-resume cycle mimics leaving for the settings and coming back;
        // the permission granted above must be picked up on this return and move the graph to the
        // camera.
        controller.pause().stop().restart().start().resume();
        settle();
        assertEquals(R.id.camera_fragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void theScanTabOfMainActivityShowsTheGalleryWhosePictureGoesToCrop() throws Exception {
        // The permission is granted before the activity exists, so the scan tab opens the camera
        // itself rather than the permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        com.ixnetia.ocr.MainActivity activity = Robolectric.buildActivity(com.ixnetia.ocr.MainActivity.class).setup().get();
        settle();
        com.google.android.material.bottomnavigation.BottomNavigationView tabs = activity.findViewById(R.id.main_tabs);
        // Selecting the tab by its menu id switches the bottom navigation to the camera graph, as
        // a tap would.
        tabs.setSelectedItemId(R.id.camera_graph);
        settle();
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_container)).getNavController();
        assertEquals(R.id.camera_fragment, nav.getCurrentDestination().getId());
        View gallery = activity.findViewById(R.id.open_gallery);
        assertEquals(View.VISIBLE, gallery.getVisibility());

        gallery.performClick();
        // The gallery button must start a GET_CONTENT picker for a result; its intent is kept so
        // the result below is matched to that request.
        android.content.Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, picker.getAction());
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        try (java.io.InputStream in = getClass().getClassLoader().getResourceAsStream("camera/page.png")) {
            // The picked picture is the same resource the camera uses, copied into app storage so
            // it has a file Uri; REPLACE_EXISTING keeps a rerun from failing on the leftover file.
            java.nio.file.Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        android.net.Uri picture = android.net.Uri.fromFile(file);
        shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK, new android.content.Intent().setData(picture));
        settle();
        assertEquals(R.id.navigation_crop, nav.getCurrentDestination().getId());
        // The Uri must reach the crop destination unchanged, as its imageUri argument.
        assertEquals(picture, nav.getCurrentBackStackEntry().getArguments().getParcelable("imageUri"));
    }

    @Test
    public void anAutoShotOfANearPageGoesToCropWithTheCameraQuadWhereThePageIs() throws Exception {
        // A page close to the frame edges, about 560x420 of the 640x480 frame, much larger than
        // PAGE, so that it counts as large enough for the automatic shot.
        float[] page = {40, 30, 600, 40, 590, 450, 50, 440};
        CameraStandIn.scene = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(CameraStandIn.scene);
        canvas.drawColor(android.graphics.Color.rgb(40, 45, 50));
        android.graphics.Path outline = new android.graphics.Path();
        // The outline is not closed, but filling a path closes each contour, so the scene shows a
        // solid white quad on the dark background.
        outline.moveTo(page[0], page[1]);
        for (int i = 2; i < 8; i += 2) {
            outline.lineTo(page[i], page[i + 1]);
        }
        android.graphics.Paint white = new android.graphics.Paint();
        white.setColor(android.graphics.Color.WHITE);
        canvas.drawPath(outline, white);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        settle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_container);
        NavController nav = host.getNavController();
        // No capture button is pressed: up to 30 frames are streamed until the graph reaches the
        // crop screen by itself. Each round also advances the main looper clock by 200 ms so work
        // posted with a delay can run, about 6 s over all rounds.
        for (int i = 0; i < 30 && nav.getCurrentDestination().getId() != R.id.navigation_crop; i++) {
            CameraStandIn.deliverFrame();
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
        assertEquals(R.id.navigation_crop, nav.getCurrentDestination().getId());
        com.ixnetia.ocr.batch_processing.crop_image.ui.CropImageFragment crop =
                (com.ixnetia.ocr.batch_processing.crop_image.ui.CropImageFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        app.crop.CropModel shown = null;
        // The crop state fills in asynchronously; polling up to 100 settles for FreeCrop gives the
        // hand-off time to finish, and a state that never gets there fails the asserts below.
        for (int i = 0; i < 100 && (shown == null || shown.cropUiState != app.crop.CropStage.FreeCrop); i++) {
            settle();
            shown = (app.crop.CropModel) crop.getViewModel().stateLiveData.getValue();
        }
        // The crop quad is in display-bitmap pixels, so frame corners are scaled by display width
        // over 640: a 320-wide display gives 0.5, and corner 0 at x=40 is expected at 20, within
        // 8.
        float scale = shown.originalDisplayBitmap.getWidth() / 640f;
        for (int i = 0; i < 8; i++) {
            assertEquals("crop corner " + i, page[i] * scale, (Float) shown.cropQuad.get(i), 8f);
        }
    }

    @Test
    public void theDocumentViewAddsAPageThatTheCameraScans() throws Exception {
        // Shared singletons and the database instance are cleared first so the document and page
        // rows below start from an empty store.
        com.ixnetia.ocr.settings.language.LanguageJobTest.resetSingletons();
        com.ixnetia.ocr.documents.DocumentDatabase.instance = null;
        app.crop.CropJobTest.installEnglish();
        android.app.Application application = RuntimeEnvironment.getApplication();
        app.ocr.OcrDocumentDao dao = ipc.ComponentFactory.getDocumentDatabase(application).getDocumentDao();
        // The parent document is inserted on a separate single thread, and get() blocks for its
        // generated id, which both the view Uri and the final parent_id query use.
        int id = java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> app.ocr.HocrParser.insertDocument(dao,
                new app.ocr.Document(0, -1, 1000, 0, null, "Letter", "<p>first page</p>", "", null, "eng"))).get();
        android.content.Intent view = new android.content.Intent(application, com.ixnetia.ocr.documents.viewing.single.DocumentActivity.class)
                .setData(android.content.ContentUris.withAppendedId(com.ixnetia.ocr.documents.viewing.DocumentContentProvider.CONTENT_URI, id));
        com.ixnetia.ocr.documents.viewing.single.DocumentActivity document = Robolectric.buildActivity(
                com.ixnetia.ocr.documents.viewing.single.DocumentActivity.class, view).setup().get();
        settle();
        assertTrue(shadowOf(document).clickMenuItem(R.id.item_add_page));
        // The add-page item must start another activity; that same intent starts CameraActivity
        // below, so the camera screen receives whatever it carries about the parent document.
        android.content.Intent scan = shadowOf(document).getNextStartedActivity();

        // The camera sees a printed page on a dark table.
        CameraStandIn.scene = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(CameraStandIn.scene);
        canvas.drawColor(android.graphics.Color.rgb(40, 45, 50));
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(android.graphics.Color.WHITE);
        canvas.drawRect(60, 40, 580, 440, paint);
        paint.setColor(android.graphics.Color.BLACK);
        paint.setTextSize(28);
        canvas.drawText("Scanning printed pages", 90, 150, paint);
        canvas.drawText("into editable text", 90, 200, paint);
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, scan).setup().get();
        settle();
        CameraFragment fragment = (CameraFragment) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_container)).getChildFragmentManager().getPrimaryNavigationFragment();
        // One frame is analysed before the manual capture, so the app has seen the page before the
        // shot.
        CameraStandIn.deliverFrame();
        settle();
        fragment.getBinding().cameraCaptureButton.performClick();
        android.content.Intent opened = null;
        // Up to 300 settles pass the flow along: whenever an enabled Continue button is on screen
        // it is pressed, and the loop ends as soon as the flow starts another activity.
        for (int i = 0; i < 300 && opened == null; i++) {
            settle();
            View next = activity.findViewById(R.id.button_continue);
            if (next != null && next.isEnabled()) {
                next.performClick();
            }
            opened = shadowOf(activity).getNextStartedActivity();
        }
        // The camera activity must finish, and exactly one row must have this document as parent,
        // its OCR text holding words drawn on the scene, which shows the photo went through
        // recognition into the database.
        assertTrue(activity.isFinishing());
        android.database.Cursor page = ipc.ComponentFactory.getDocumentDatabase(application).getOpenHelper().getReadableDatabase()
                .query("SELECT ocr_text FROM documents WHERE parent_id = ?", new Object[]{id});
        assertEquals(1, page.getCount());
        assertTrue(page.moveToFirst());
        assertTrue(page.getString(0), page.getString(0).contains("printed") && page.getString(0).contains("editable"));
    }

    @Test
    public void pageInTheFramesIsDrawnAndThePhotoGoesToCrop() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        settle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_container);
        CameraFragment fragment = (CameraFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The analyzer is only set through the ShadowAnalysis hook, so null here means the camera
        // screen never registered its analysis.
        assertNotNull("the camera streams to the page finder", CameraStandIn.analyzer);

        // Eight frames are streamed, each waiting for its analysis to end; a false result would
        // mean the analyzer was cleared mid-stream.
        for (int i = 0; i < 8; i++) {
            assertTrue(CameraStandIn.deliverFrame());
            settle();
        }
        QuadOverlayDrawer overlay = fragment.getQuadOverlay();
        assertNotNull("the page is drawn on the overlay", overlay);
        // The drawer must both exist and be registered in the overlay's graphics, or it would not
        // be drawn.
        assertTrue(fragment.getBinding().graphicOverlay.graphics.contains(overlay));
        for (int i = 0; i < 8; i++) {
            // The overlay keeps its corners in frame pixels, so they compare directly with PAGE,
            // within 8.
            assertEquals("corner value " + i, PAGE[i], overlay.quad[i], 8f);
        }

        fragment.getBinding().cameraCaptureButton.performClick();
        NavController nav = host.getNavController();
        // The manual shot runs on executors; up to 50 settles give it time to reach the crop
        // destination.
        for (int i = 0; i < 50 && nav.getCurrentDestination().getId() != R.id.navigation_crop; i++) {
            settle();
        }
        assertEquals(R.id.navigation_crop, nav.getCurrentDestination().getId());
        com.ixnetia.ocr.batch_processing.crop_image.ui.CropImageFragment crop =
                (com.ixnetia.ocr.batch_processing.crop_image.ui.CropImageFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        ProgressViewModel handoff = crop.getImageHolderLazy().getValue();
        assertNotNull(handoff.getOcrInput());
        // The OCR input keeps the full 640-pixel width of the captured frame.
        assertEquals(640, handoff.getOcrInput().getBitmap().getWidth());
        // The crop screen shows the photo with the page's quad.
        app.crop.CropModel shown = null;
        // Besides FreeCrop, the poll waits while the first corner is 0, so a state whose quad has
        // not been filled in is not taken as the result.
        for (int i = 0; i < 100 && (shown == null || shown.cropUiState != app.crop.CropStage.FreeCrop || (Float) shown.cropQuad.get(0) == 0f); i++) {
            settle();
            shown = (app.crop.CropModel) crop.getViewModel().stateLiveData.getValue();
        }
        assertEquals(app.crop.CropStage.FreeCrop, shown.cropUiState);
        float scale = shown.originalDisplayBitmap.getWidth() / 640f;
        for (int i = 0; i < 8; i++) {
            assertEquals("crop corner " + i, PAGE[i] * scale, (Float) shown.cropQuad.get(i), 8f);
        }
    }
}
