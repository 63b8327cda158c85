package app.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Crop: a photo of a page is loaded, its quad found, warped straight, made black and white and finished. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropJobTest {
    static final float[] PAGE = {120, 60, 520, 100, 480, 420, 90, 380};

    static CropModel await(CropViewModel viewModel, java.util.function.Predicate<CropModel> done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            CropModel model = (CropModel) viewModel.stateLiveData.getValue();
            if (model != null && done.test(model)) {
                return model;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("crop model did not arrive: " + viewModel.stateLiveData.getValue());
    }

    static boolean light(int color) {
        return Color.red(color) > 180 && Color.green(color) > 180;
    }

    @Test
    public void aPhotoOfAPageBecomesTheStraightenedPageInBlackAndWhite() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "page.png");
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("camera/page.png")) {
            Files.copy(in, photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        CropViewModel viewModel = new CropViewModel(RuntimeEnvironment.getApplication());
        viewModel.store.dispatch(new OnInitialLoadImage(Uri.fromFile(photo), 640, 480));
        CropModel found = await(viewModel, model -> model.cropUiState == CropStage.FreeCrop);
        List<Float> quad = found.cropQuad;
        for (int i = 0; i < 8; i++) {
            assertEquals("corner value " + i, PAGE[i], quad.get(i), 8f);
        }

        viewModel.store.dispatch(SimpleCropEvent.EVENT_FIRST);
        CropModel cropped = await(viewModel, model -> model.cropUiState == CropStage.Filter && model.filterData.bitmap != null);
        Bitmap page = cropped.croppedBitmap;
        // The straight page: about the page's size, and page (not background) up to its corners.
        assertEquals(400, page.getWidth(), 40);
        assertEquals(page.getWidth() * 320 / 400f, page.getHeight(), 40);
        int w = page.getWidth() - 1, h = page.getHeight() - 1;
        for (int[] corner : new int[][]{{3, 3}, {w - 3, 3}, {w - 3, h - 3}, {3, h - 3}}) {
            assertTrue("corner " + corner[0] + "," + corner[1], light(page.getPixel(corner[0], corner[1])));
        }

        viewModel.store.dispatch(SimpleCropEvent.EVENT_SECOND);
        CropModel blackAndWhite = await(viewModel, model -> model.filterData.filter == CropFilter.BlackAndWhite && !model.showProgress);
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

        viewModel.store.dispatch(SimpleCropEvent.EVENT_FIFTH);
        CropModel finished = await(viewModel, model -> model.cropUiState == CropStage.CropFinished);
        assertEquals(filtered, ((cropui.CropDoneState) CropViewModel.toUiState(finished)).getImage());
    }
}
