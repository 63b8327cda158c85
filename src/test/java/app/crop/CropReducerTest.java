/*
 * Drives CropViewModel's update with one event and one model at a time. Each call returns a pair:
 * a list of effects first and the next CropModel second. Each step feeds the previous model back
 * in, so the tests walk the screen's stages in order. The first test runs load, bitmap loaded,
 * rotate, warp request, crop completed and done. The second covers the filter choice: it is run
 * through handleEffect, written to shared preferences and read back by a new view model.
 */
package app.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The crop screen's reducer: its stages, the quad fallback, rotation and the saved filter. */
@RunWith(RobolectricTestRunner.class)
public class CropReducerTest {
    /**
     * A view model per test instance, built on the Robolectric application, whose shared
     * preferences also hold the saved filter.
     */
    final CropViewModel viewModel = new CropViewModel(RuntimeEnvironment.getApplication());

    /**
     * Returns the view model's current model, which is the starting one before any event.
     */
    CropModel model() {
        // Idling the main looper first runs anything posted to it, so the LiveData holds its value
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (CropModel) viewModel.stateLiveData.getValue();
    }

    @Test
    public void aLoadedImageWithoutAPageIsCroppedWholeThenFilteredAndFinished() {
        CropModel started = model();
        assertSame(cropui.SimpleCropState.LOAD, CropViewModel.toUiState(started));
        Uri uri = Uri.parse("file:///page.jpg");
        // The first effect is a LoadImage request that carries the image's uri.
        Pair<?, ?> load = viewModel.update(new OnInitialLoadImage(uri, 400, 300), started);
        assertEquals(uri, ((LoadImage) ((List<?>) load.getFirst()).get(0)).imageUri);

        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // An empty list is passed where a page outline could be, so the quad falls back to the
        // whole bitmap.
        CropModel loaded = (CropModel) viewModel.update(new OnBitmapLoaded(bitmap, Collections.emptyList()), (CropModel) load.getSecond()).getSecond();
        assertEquals(CropStage.FreeCrop, loaded.cropUiState);
        // Corners run clockwise from top-left as x,y pairs: a 40x30 bitmap gives (0,0), (40,0),
        // (40,30), (0,30).
        assertEquals(Arrays.asList(0f, 0f, 40f, 0f, 40f, 30f, 0f, 30f), loaded.cropQuad);
        assertEquals(uri, loaded.imageUri);

        // Rotation is kept within one turn: 450 degrees is stored as 450 - 360 = 90.
        CropModel turned = (CropModel) viewModel.update(new OnRotate(450), loaded).getSecond();
        assertEquals(90, turned.rotatedDegrees);

        // EVENT_FIRST asks for the warp: its AnalyseLayout effect carries the quad, the loaded
        // 40-wide bitmap and the rotation.
        AnalyseLayout warp = (AnalyseLayout) ((List<?>) viewModel.update(SimpleCropEvent.EVENT_FIRST, turned).getFirst()).get(0);
        assertEquals(loaded.cropQuad, warp.cropQuad);
        assertEquals(40, warp.cropQuadImage.width());
        assertEquals(90, warp.rotatedDegrees);

        Bitmap page = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
        // A completed crop moves to the Filter stage and at once requests the Original filter,
        // since none has been saved yet.
        Pair<?, ?> cropped = viewModel.update(new OnCropCompleted(page, 0.5f), turned);
        CropModel filtering = (CropModel) cropped.getSecond();
        assertEquals(CropStage.Filter, filtering.cropUiState);
        assertEquals(CropFilter.Original, ((ApplyFilter) ((List<?>) cropped.getFirst()).get(0)).filter);

        // EVENT_FIFTH finishes; the done state must hold the very same bitmap instance.
        CropModel finished = (CropModel) viewModel.update(SimpleCropEvent.EVENT_FIFTH, filtering).getSecond();
        cropui.CropDoneState done = (cropui.CropDoneState) CropViewModel.toUiState(finished);
        assertSame(page, done.getImage());
        // The warp turned the page already: it is shown unturned.
        assertEquals(0, done.getAngle());
    }

    @Test
    public void theChosenFilterIsSavedAppliedAndKeptWithItsBitmap() {
        Bitmap page = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
        // A crop can complete straight from the starting model; this enters the Filter stage
        // without a load.
        CropModel filtering = (CropModel) viewModel.update(new OnCropCompleted(page, 1f), model()).getSecond();
        // EVENT_SECOND picks BlackAndWhite; its effects are run here, as the view model would run
        // them.
        Pair<?, ?> chosen = viewModel.update(SimpleCropEvent.EVENT_SECOND, filtering);
        List<?> effects = (List<?>) chosen.getFirst();
        for (Object effect : effects) {
            viewModel.handleEffect(effect);
        }
        // The choice is stored as the enum's ordinal; -1 is the default and would show that
        // nothing was written.
        assertEquals(CropFilter.BlackAndWhite.ordinal(),
                RuntimeEnvironment.getApplication().getSharedPreferences("text_preferences", 0).getInt("crop_image_filter", -1));
        // The second effect applies the new filter to the page.
        assertEquals(CropFilter.BlackAndWhite, ((ApplyFilter) effects.get(1)).filter);
        // A view model built afterwards starts with the saved filter in its model.
        assertEquals(CropFilter.BlackAndWhite, ((CropModel) new CropViewModel(RuntimeEnvironment.getApplication()).store.model).filterData.filter);

        Bitmap binarized = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
        // A filtered bitmap and its filter are stored together in filterData.
        CropModel filtered = (CropModel) viewModel.update(new OnBitmapFiltered(binarized, CropFilter.BlackAndWhite), (CropModel) chosen.getSecond()).getSecond();
        assertSame(binarized, filtered.filterData.bitmap);
        assertEquals(CropFilter.BlackAndWhite, filtered.filterData.filter);
        // Original needs no work: the cropped page is the result at once.
        List<?> original = viewModel.handleEffect(new ApplyFilter(RuntimeEnvironment.getApplication(), page, CropFilter.Original));
        // For Original that event is OnBitmapFiltered with the unchanged page.
        assertSame(page, ((OnBitmapFiltered) original.get(0)).bitmap);
        assertTrue(CropViewModel.toUiState(filtered) instanceof app.crop2.FilterUi);
    }
}
