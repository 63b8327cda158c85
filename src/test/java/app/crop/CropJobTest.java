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
    static final float[] PAGE = {120, 60, 520, 100, 480, 420, 90, 380};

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

    static boolean light(int color) {
        return Color.red(color) > 180 && Color.green(color) > 180;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void aPictureOfAPageBecomesTheStraightenedPageInBlackAndWhite() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "page.png");
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("camera/page.png")) {
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.handleUri(Uri.fromFile(picture), 0);
        shadowOf(Looper.getMainLooper()).idle();
        CropImageFragment crop = (CropImageFragment) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_container)).getChildFragmentManager().getPrimaryNavigationFragment();
        CropViewModel viewModel = crop.getViewModel();
        CropModel found = await(viewModel, model -> model.cropUiState == CropStage.FreeCrop);
        for (int i = 0; i < 8; i++) {
            assertEquals("corner value " + i, PAGE[i], found.cropQuad.get(i), 8f);
        }
        CropImageView image = activity.findViewById(R.id.image_free_crop);
        QuadHighlightView quad = (QuadHighlightView) image.getHighLightView();
        assertNotNull("the quad is shown to be moved", quad);

        // The top-left corner is dragged 10 image pixels right.
        float[] at = {quad.getPoints()[0], quad.getPoints()[1], quad.getPoints()[0] + 10, quad.getPoints()[1]};
        image.getImageMatrix().mapPoints(at);
        touch(image, MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(image, MotionEvent.ACTION_MOVE, at[2], at[3]);
        touch(image, MotionEvent.ACTION_UP, at[2], at[3]);
        CropModel moved = await(viewModel, model -> Math.abs(model.cropQuad.get(0) - found.cropQuad.get(0) - 10) < 1);

        activity.findViewById(R.id.button_continue).performClick();
        CropModel cropped = await(viewModel, model -> model.cropUiState == CropStage.Filter && model.filterData.bitmap != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.filter_black_and_white).getVisibility());
        Bitmap page = cropped.croppedBitmap;
        // The straight page: about the page's size, and page (not background) up to its corners.
        assertEquals(400, page.getWidth(), 40);
        assertEquals(page.getWidth() * 320 / 400f, page.getHeight(), 40);
        int w = page.getWidth() - 1, h = page.getHeight() - 1;
        for (int[] corner : new int[][]{{3, 3}, {w - 3, 3}, {w - 3, h - 3}, {3, h - 3}}) {
            assertTrue("corner " + corner[0] + "," + corner[1], light(page.getPixel(corner[0], corner[1])));
        }

        activity.findViewById(R.id.filter_black_and_white).performClick();
        CropModel blackAndWhite = await(viewModel, model -> model.filterData.filter == CropFilter.BlackAndWhite && !model.showProgress);
        assertTrue(activity.findViewById(R.id.filter_black_and_white).isSelected());
        Bitmap filtered = blackAndWhite.filterData.bitmap;
        boolean anyBlack = false;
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
        assertEquals(filtered, ((cropui.CropDoneState) CropViewModel.toUiState(finished)).getImage());
    }
}
