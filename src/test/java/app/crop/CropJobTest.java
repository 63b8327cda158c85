/*
 * Runs the app's crop flow end to end under Robolectric with native graphics, polling the
 * CropViewModel's LiveData until the awaited stage arrives. A picture reaches the crop screen
 * either through MainActivity.handleUri or through a share intent. The first test drags a quad
 * corner, crops, applies black and white, meets the language dialog and then reaches
 * DocumentActivity. The third test rotates a two-column page, keeps one tapped column and checks
 * the saved OCR text. installEnglish copies its data from the machine's tesseract install, so the
 * OCR steps need that install to exist.
 */
package app.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.ixnetia.ocr.MainActivity;
import com.ixnetia.ocr.R;
import com.ixnetia.ocr.batch_processing.crop_image.ui.CropImageFragment;
import com.ixnetia.ocr.documents.creation.crop.CropImageView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import views.QuadHighlightView;

/** Crop: a picture of a page is loaded, its quad found, warped straight, made black and white and finished. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropJobTest {
    /** Android creates the manifest's content providers at start, Robolectric on first use: Picasso's takes the app's context. */
    @org.junit.Before
    public void startProviders() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    /**
     * The page corners the tests expect detection to find in camera/page.png, as x,y pairs going
     * clockwise from the top left; each found value must be within 8 pixels.
     */
    static final float[] PAGE = {120, 60, 520, 100, 480, 420, 90, 380};

    /**
     * Crop work finishes off the main thread, so each of up to 300 rounds idles the main looper
     * and sleeps 20 ms, about 6 seconds plus idle time. On a match the looper is idled once more
     * so the value's observers, such as the views, have run before the caller checks them.
     */
    static CropModel await(CropViewModel viewModel, java.util.function.Predicate<CropModel> done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            CropModel model = (CropModel) viewModel.stateLiveData.getValue();
            if (model != null && done.test(model)) {
                shadowOf(Looper.getMainLooper()).idle();
                return model;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("crop model did not arrive: " + viewModel.stateLiveData.getValue());
    }

    /**
     * Tells page paper from the dark background: red and green must both be above 180, and blue is
     * not checked.
     */
    static boolean light(int color) {
        return Color.red(color) > 180 && Color.green(color) > 180;
    }

    /**
     * Down time and event time are the same and there is no meta state. Coordinates are in the
     * view's own space.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Opens the crop screen on a picture, as the gallery pick does. */
    static CropImageFragment openCrop(MainActivity activity, File picture) throws Exception {
        activity.handleUri(Uri.fromFile(picture), 0);
        // Lets navigation to the crop screen complete; the cast below fails if another fragment is
        // primary.
        shadowOf(Looper.getMainLooper()).idle();
        return (CropImageFragment) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_container)).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void aPictureOfAPageBecomesTheStraightenedPageInBlackAndWhite() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Copied into the app's files directory so handleUri gets a file Uri.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "page.png");
        try (InputStream in = CropJobTest.class.getClassLoader().getResourceAsStream("camera/page.png")) {
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        CropViewModel viewModel = openCrop(activity, picture).getViewModel();
        CropModel found = await(viewModel, model -> model.cropUiState == CropStage.FreeCrop);
        for (int i = 0; i < 8; i++) {
            assertEquals("corner value " + i, PAGE[i], (Float) found.cropQuad.get(i), 8f);
        }
        CropImageView image = activity.findViewById(R.id.image_free_crop);
        QuadHighlightView quad = (QuadHighlightView) image.getHighLightView();
        assertNotNull("the quad is shown to be moved", quad);

        // The top-left corner is dragged 10 image pixels right.
        float[] at = {quad.getPoints()[0], quad.getPoints()[1], quad.getPoints()[0] + 10, quad.getPoints()[1]};
        // Both points go from image pixels to view coordinates in place, because the view reads
        // touch events in its own space.
        image.getImageMatrix().mapPoints(at);
        touch(image, MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(image, MotionEvent.ACTION_MOVE, at[2], at[3]);
        touch(image, MotionEvent.ACTION_UP, at[2], at[3]);
        // Waits until the model's first x value has moved 10 pixels, give or take 1, from where
        // detection put it.
        CropModel moved = await(viewModel, model -> Math.abs((Float) model.cropQuad.get(0) - (Float) found.cropQuad.get(0) - 10) < 1);

        activity.findViewById(R.id.button_continue).performClick();
        // Continue crops the quad; the Filter stage is awaited with its bitmap present.
        CropModel cropped = await(viewModel, model -> model.cropUiState == CropStage.Filter && model.filterData.bitmap != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.filter_black_and_white).getVisibility());
        Bitmap page = cropped.croppedBitmap;
        // The straight page: about the page's size, and page (not background) up to its corners.
        assertEquals(400, page.getWidth(), 40);
        assertEquals(page.getWidth() * 320 / 400f, page.getHeight(), 40);
        int w = page.getWidth() - 1, h = page.getHeight() - 1;
        // Points 3 pixels inside each corner must be light, showing the warp kept no dark
        // background at the edges.
        for (int[] corner : new int[][]{{3, 3}, {w - 3, 3}, {w - 3, h - 3}, {3, h - 3}}) {
            assertTrue("corner " + corner[0] + "," + corner[1], light(page.getPixel(corner[0], corner[1])));
        }

        activity.findViewById(R.id.filter_black_and_white).performClick();
        // Waits for the filter to be applied and the progress indicator to be gone before the
        // bitmap is read.
        CropModel blackAndWhite = await(viewModel, model -> model.filterData.filter == CropFilter.BlackAndWhite && !model.showProgress);
        assertTrue(activity.findViewById(R.id.filter_black_and_white).isSelected());
        Bitmap filtered = blackAndWhite.filterData.bitmap;
        boolean anyBlack = false;
        // Every fourth pixel in both directions must be pure black or pure white; one black pixel
        // or more shows the text survived thresholding.
        for (int y = 0; y < filtered.getHeight(); y += 4) {
            for (int x = 0; x < filtered.getWidth(); x += 4) {
                int c = filtered.getPixel(x, y);
                assertTrue(c == Color.BLACK || c == Color.WHITE);
                anyBlack |= c == Color.BLACK;
            }
        }
        assertTrue("the text stays", anyBlack);

        activity.findViewById(R.id.button_continue).performClick();
        CropModel finished = await(viewModel, model -> model.cropUiState == CropStage.CropFinished);
        // The finished model's UI state must carry the filtered bitmap as its result image.
        assertEquals(filtered, ((cropui.CropDoneState) CropViewModel.toUiState(finished)).getImage());

        // No OCR language is installed: the install_language dialog offers the language list.
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The button press and the idle let the activity's shadow record the start of the language
        // list.
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.ixnetia.ocr.settings.language.OcrLanguageListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back with English installed, Next reads the page.
        installEnglish();
        // Pausing and then resuming stands for returning from the language list.
        controller.pause().resume();
        // Drops the recorded language list start so the poll below sees only what Next starts.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.button_continue).performClick();
        android.content.Intent opened = null;
        // OCR runs in the background, so the DocumentActivity start is polled for up to 300 rounds
        // of idling and a 20 ms sleep.
        for (int i = 0; i < 300 && opened == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(com.ixnetia.ocr.documents.viewing.single.DocumentActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** English is installed, as the language download would put it. */
    public static void installEnglish() throws java.io.IOException {
        // The directory that LanguageStore.getInstalledLanguages lists, under the app's tesseract
        // data directory.
        File tessdata = new File(languages.LanguageStore.dataDir(RuntimeEnvironment.getApplication()), "tessdata");
        tessdata.mkdirs();
        // Copies eng.traineddata from each version directory of the host's tesseract install that
        // has it, the last one listed replacing earlier copies; nothing is copied when none has
        // it.
        for (File version : new File("/usr/share/tesseract-ocr").listFiles()) {
            File eng = new File(version, "tessdata/eng.traineddata");
            if (eng.exists()) {
                Files.copy(eng.toPath(), new File(tessdata, "eng.traineddata").toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    @Test
    public void aPictureSharedToTheAppOpensInTheCropScreenWithItsPageFound() throws Exception {
        installEnglish();
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shared.png");
        try (InputStream in = CropJobTest.class.getClassLoader().getResourceAsStream("camera/page.png")) {
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // A share from another app: ACTION_SEND with the picture as EXTRA_STREAM, given as the
        // activity's start intent instead of a call to handleUri.
        android.content.Intent share = new android.content.Intent(android.content.Intent.ACTION_SEND)
                .setType("image/png").putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(picture));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, share).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CropImageFragment crop = (CropImageFragment) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_container)).getChildFragmentManager().getPrimaryNavigationFragment();
        CropModel found = await(crop.getViewModel(), model -> model.cropUiState == CropStage.FreeCrop);
        assertEquals(Uri.fromFile(picture), found.imageUri);
        for (int i = 0; i < 8; i++) {
            assertEquals("corner value " + i, PAGE[i], (Float) found.cropQuad.get(i), 8f);
        }
    }

    @Test
    public void theTextColumnsOfTheCroppedPageAreFoundAndTheTappedOneIsKept() throws Exception {
        installEnglish();
        // A page with two columns of printed text on a dark table, photographed turned a quarter to the left.
        Bitmap photo = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(photo);
        // Translating and then rotating by -90 maps a drawing point x,y to the bitmap point
        // y,640-x. The 640-wide landscape scene thus fills the 480 by 640 portrait bitmap turned a
        // quarter left. The white page at 60..580 by 40..440 lands at x 40..440, y 60..580.
        canvas.translate(0, 640);
        canvas.rotate(-90);
        canvas.drawColor(Color.rgb(40, 45, 50));
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(60, 40, 580, 440, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(16);
        String[] words = {"scanner", "reads", "printed", "pages", "into", "text"};
        for (int line = 0; line < 12; line++) {
            canvas.drawText(words[line % 6] + " " + words[(line + 2) % 6], 90, 90 + line * 26, paint);
            canvas.drawText(words[(line + 3) % 6] + " " + words[(line + 1) % 6], 360, 90 + line * 26, paint);
        }
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "columns.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CropViewModel viewModel = openCrop(activity, picture).getViewModel();
        await(viewModel, model -> model.cropUiState == CropStage.FreeCrop);
        // One rotation step brings the page upright, as the awaited 90 degrees shows.
        activity.findViewById(R.id.button_rotate).performClick();
        await(viewModel, model -> model.rotatedDegrees == 90);
        activity.findViewById(R.id.button_continue).performClick();
        // Continue crops the page and analyses its layout; the text boxes appear in the model once
        // the analysis ends.
        await(viewModel, model -> model.textBoxes != null);
        ((com.google.android.material.chip.ChipGroup) activity.findViewById(R.id.chip_group_stages)).check(R.id.chip_select_text_columns);
        CropModel columns = await(viewModel, model -> model.cropUiState == CropStage.TextColumns);
        assertTrue("the page's two text columns are found", columns.textBoxes.textBoxes.size() >= 2);
        CropImageView image = activity.findViewById(R.id.image_free_crop);
        views.ColumnsHighlightView highlight = (views.ColumnsHighlightView) image.getHighLightView();
        assertEquals(columns.textBoxes.textBoxes.size(), highlight.getRects().size());
        // The turned page's columns lie on its words.
        float scale = image.getDrawableWidth() / (float) columns.croppedBitmap.getWidth();
        // Box centres are in cropped-bitmap pixels. Multiplied by scale, the drawable width over
        // the cropped width, they must lie within 2 pixels of the rectangles' centres, index by
        // index.
        for (int i = 0; i < highlight.getRects().size(); i++) {
            android.graphics.Rect box = columns.textBoxes.textBoxes.get(i).rect;
            assertEquals(box.exactCenterX() * scale, highlight.getRects().get(i).centerX(), 2f);
            assertEquals(box.exactCenterY() * scale, highlight.getRects().get(i).centerY(), 2f);
        }

        // The overlay's selected columns are drawn mapped onto the picture; what is drawn after them is not.
        app.crop2.CropOverlayDrawable overlay = new app.crop2.CropOverlayDrawable(activity);
        // The overlay gets the text boxes, rotation 0 and the photo's size, and is drawn on a 40
        // by 40 canvas. An identity matrix afterwards shows that the canvas transform was
        // restored.
        overlay.setCropData(columns.textBoxes, 0, new android.util.Size(photo.getWidth(), photo.getHeight()));
        android.graphics.Canvas screen = new android.graphics.Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        overlay.draw(screen);
        assertTrue(screen.getMatrix().isIdentity());

        float[] at = {highlight.getRects().get(0).centerX(), highlight.getRects().get(0).centerY()};
        image.getImageMatrix().mapPoints(at);
        // A down and an up at the same point make a tap, which selects the first column.
        touch(image, MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(image, MotionEvent.ACTION_UP, at[0], at[1]);
        activity.findViewById(R.id.button_text_columns_done).performClick();
        CropModel finished = await(viewModel, model -> model.cropUiState == CropStage.CropFinished);
        // Done keeps only the selected column, with its rectangle unchanged.
        assertEquals(1, finished.textBoxes.textBoxes.size());
        android.graphics.Rect column = columns.textBoxes.textBoxes.get(0).rect;
        assertEquals(column, finished.textBoxes.textBoxes.get(0).rect);

        // OCR reads that column alone (its first line, not the other's), showing each word it reads inside it, and saves the text.
        java.util.List<app.ocr3.ProgressUpdate> progress = new java.util.ArrayList<>();
        android.content.Intent opened = null;
        for (int i = 0; i < 300 && opened == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            Object shown = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container))
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            // While no progress update has been collected, the OCR screen's progress LiveData is
            // observed forever, so updates are gathered during the poll.
            if (progress.isEmpty() && shown instanceof com.ixnetia.ocr.documents.creation.ocr.OcrFragment) {
                ((com.ixnetia.ocr.documents.creation.ocr.OcrFragment) shown).viewModel.getValue().ocrProgress
                        .observeForever(update -> progress.add((app.ocr3.ProgressUpdate) update));
            }
            opened = shadowOf(activity).getNextStartedActivity();
        }
        // The document id comes from the started intent's data Uri and selects the row in the
        // documents table.
        long id = android.content.ContentUris.parseId(opened.getData());
        android.database.Cursor row = ipc.ComponentFactory.getDocumentDatabase(activity).getOpenHelper().getReadableDatabase()
                .query("SELECT ocr_text FROM documents WHERE _id = " + id);
        assertTrue(row.moveToFirst());
        // The left column's first line must be in the saved text, and the right column's first
        // line must not.
        assertTrue(row.getString(0), row.getString(0).contains("scanner printed") && !row.getString(0).contains("pages reads"));
        // The last update must be at 100 percent, with its word rectangle inside both the kept
        // column and the current line.
        app.ocr3.ProgressUpdate word = progress.get(progress.size() - 1);
        assertEquals(100, word.getPercent());
        assertTrue(word.getWordRect() + " in " + column, column.contains(word.getWordRect()) && word.getLineRect().contains(word.getWordRect()));
    }
}
